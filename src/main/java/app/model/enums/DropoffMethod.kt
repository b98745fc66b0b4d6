package app.model.enums

import api.RawValued

enum class DropoffMethod(override val rawValue: String) : RawValued {
  CLUBHOUSE_DROPOFF("CLUBHOUSE_DROPOFF"),
  NORDSTROM_DROPOFF("NORDSTROM_DROPOFF"),
  UPS_DROPOFF("UPS_DROPOFF"),
  UPS_PICKUP("UPS_PICKUP"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An empty or unlisted string returns UNKNOWN__, which callers must handle as its own case.
     */
    fun fromRawValue(rawValue: String): DropoffMethod = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
