/*
 * Maps billing period strings to enum constants, and safeValueOf returns UNKNOWN__ for any string
 * no constant carries instead of throwing.
 */
package app.model.enums

import com.apollographql.apollo.api.EnumValue

enum class BillingPeriod(override val rawValue: String) : EnumValue {
  ONE_MONTH("ONE_MONTH"),
  THREE_MONTH("THREE_MONTH"),
  TWO_MONTH("TWO_MONTH"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): BillingPeriod = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
