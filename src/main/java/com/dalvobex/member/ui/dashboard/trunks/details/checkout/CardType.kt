/*
 * Enumerates checkout card categories, each carrying its display label in value.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.checkout

import androidx.annotation.Keep

@Keep
enum class CardType(val value: String) {
    GIFT_CARD("Gift Card"),
    NORDSTROM_NOTE("Nordstrom Note"),
    PROMOTIONS("Promotions"),
    EMPLOYEE_DISCOUNT("Employee Discount"),
}
