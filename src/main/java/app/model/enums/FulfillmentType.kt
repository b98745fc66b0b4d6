package app.model.enums

import api.RawValued

enum class FulfillmentType(override val rawValue: String) : RawValued {
  CUSTOM("CUSTOM"),
  FIELD_SHIPMENT("FIELD_SHIPMENT"),
  IN_HOUSE("IN_HOUSE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any unlisted or empty string yields UNKNOWN__, never an exception.
     */
    fun fromRawValue(rawValue: String): FulfillmentType = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
