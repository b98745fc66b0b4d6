/*
 * Charge status values keyed by exact raw strings, where safeValueOf scans the constants in order
 * and falls back to UNKNOWN__ on unmatched input.
 */
package app.model.enums

import com.apollographql.apollo.api.EnumValue

enum class ChargeStatus(override val rawValue: String) : EnumValue {
  CANCELED("CANCELED"),
  LOST("LOST"),
  MISSING("MISSING"),
  OPEN("OPEN"),
  PAID("PAID"),
  RETURNED("RETURNED"),
  STOLEN("STOLEN"),
  WAIVED("WAIVED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ChargeStatus = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
