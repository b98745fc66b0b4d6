/*
 * Integer error codes for card registration, grouped into card-number checks and CVV checks.
 */
package com.dalvobex.member.data.model.creditcard

object VantivErrors {
    const val NOT_MOD_10 = 871

    const val CARD_NUMBER_TOO_SHORT = 872
    const val CARD_NUMBER_TOO_LONG = 873
    const val CARD_NUMBER_NOT_A_NUMBER = 874

    const val CVV_TOO_SHORT = 882
    const val CVV_TOO_LONG = 883
    const val CVV_NOT_A_NUMBER = 881

}
