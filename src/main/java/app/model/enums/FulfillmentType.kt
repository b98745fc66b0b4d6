/*
 * Fulfillment type values, where safeValueOf scans values() in order and returns UNKNOWN__ when no
 * rawValue equals the input.
 */
package app.model.enums

import com.apollographql.apollo.api.EnumValue

enum class FulfillmentType(override val rawValue: String) : EnumValue {
  CUSTOM("CUSTOM"),
  FIELD_SHIPMENT("FIELD_SHIPMENT"),
  IN_HOUSE("IN_HOUSE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): FulfillmentType = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
