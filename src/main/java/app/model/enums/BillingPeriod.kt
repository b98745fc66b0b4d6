package app.model.enums

import api.RawValued

enum class BillingPeriod(override val rawValue: String) : RawValued {
  ONE_MONTH("ONE_MONTH"),
  THREE_MONTH("THREE_MONTH"),
  /**
   * Declared after THREE_MONTH, so ordinal order does not follow month count.
   */
  TWO_MONTH("TWO_MONTH"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): BillingPeriod = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
