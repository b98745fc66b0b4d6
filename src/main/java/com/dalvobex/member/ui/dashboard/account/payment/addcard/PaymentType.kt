/*
 * Maps a Boolean flag to ACCOUNT (true) or CHECKOUT (false), which Jackson serializes as that
 * Boolean, and fromValue does the reverse lookup.
 */
package com.dalvobex.member.ui.dashboard.account.payment.addcard

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonValue

@Keep
enum class PaymentType(@JsonValue val value: Boolean) {
  ACCOUNT(value = true),
  CHECKOUT(value = false);

  companion object {
    fun fromValue(isAccount: Boolean): PaymentType =
      values().first { it.value == isAccount }
  }
}
