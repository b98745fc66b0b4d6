/*
 * Drop-off method values matched by exact, case-sensitive raw string, so safeValueOf maps a
 * lower-case "ups_dropoff" to UNKNOWN__ rather than UPS_DROPOFF.
 */
package app.model.enums

import com.apollographql.apollo.api.EnumValue

enum class DropoffMethod(override val rawValue: String) : EnumValue {
  CLUBHOUSE_DROPOFF("CLUBHOUSE_DROPOFF"),
  NORDSTROM_DROPOFF("NORDSTROM_DROPOFF"),
  UPS_DROPOFF("UPS_DROPOFF"),
  UPS_PICKUP("UPS_PICKUP"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DropoffMethod = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
