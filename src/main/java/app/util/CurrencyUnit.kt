/*
 * Converts a price to dollars by multiplying it by the constant's Float rate: 1 for DOLLAR, 0.01
 * for CENT; Long prices go through the Double overload.
 */
package app.util

import java.math.BigDecimal

enum class CurrencyUnit(private val dollarRate: Float) {
    DOLLAR(1f),
    CENT(0.01f);

    fun applyRate(price: Long): Double = applyRate(price.toDouble())
    fun applyRate(price: Double): Double = price * dollarRate
    fun applyRate(price: BigDecimal): BigDecimal = price * BigDecimal(dollarRate.toDouble())
}
