package app.model.enums

import api.RawValued

enum class ChargeStatus(override val rawValue: String) : RawValued {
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
    /**
     * An unmatched string, including one differing only in case, returns UNKNOWN__ rather than
     * throwing.
     */
    fun fromRawValue(rawValue: String): ChargeStatus = values().firstOrNull { value ->
        value.rawValue == rawValue } ?: UNKNOWN__
  }
}
