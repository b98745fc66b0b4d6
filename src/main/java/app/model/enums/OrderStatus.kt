/*
 * Order status values, each carrying its own name as the raw string.
 */
package app.model.enums

import com.apollographql.apollo.api.EnumValue

enum class OrderStatus(override val rawValue: String) : EnumValue {
  BILLED("BILLED"),
  CANCELED("CANCELED"),
  DELIVERED("DELIVERED"),
  EXPIRED("EXPIRED"),
  FULFILLMENT("FULFILLMENT"),
  IN_AUTO_PREVIEW("IN_AUTO_PREVIEW"),
  IN_PREVIEW("IN_PREVIEW"),
  IN_STYLIST_REVIEW("IN_STYLIST_REVIEW"),
  NEW("NEW"),
  OPEN("OPEN"),
  RECEIVED_BY_TC("RECEIVED_BY_TC"),
  SHIPPED("SHIPPED"),
  SHIPPED_TO_TC("SHIPPED_TO_TC"),
  SHOPPING_COMPLETE("SHOPPING_COMPLETE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact, so "SHIPPED" gives SHIPPED while "Shipped" gives UNKNOWN__; values()
     * builds all fifteen constants and the scan stops at the first match.
     */
    fun safeValueOf(rawValue: String): OrderStatus = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
