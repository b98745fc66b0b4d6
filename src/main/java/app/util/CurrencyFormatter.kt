/*
 * Converts amounts to dollars through CurrencyUnit.applyRate and keeps two decimals. The string
 * forms use US formatting, so 1234 with CENT becomes "12.34", and formatBigDecimal rounds half up,
 * so 2.345 gives 2.35.
 */
package app.util

import java.math.BigDecimal
import java.util.Locale

object CurrencyFormatter {
    fun formatAmount(value: Double?, type: CurrencyUnit = CurrencyUnit.DOLLAR):String? = if (value == null) null
    else String.format(Locale.US,"%.2f",type.applyRate(value)).replace(',','.')

    /**
     * Null or non-numeric text such as "abc" yields an empty string instead of null.
     */
    fun formatAmountString(value: String?, type: CurrencyUnit = CurrencyUnit.DOLLAR): String = if (value == null) ""
    else value.toDoubleOrNull()?.let { String.format(Locale.US,"%.2f",type.applyRate(it)).replace(',','.') } ?: ""

    fun formatBigDecimal(value: BigDecimal?,type: CurrencyUnit): BigDecimal?
        = if(value == null) null else type.applyRate(value).setScale(2, BigDecimal.ROUND_HALF_UP)
}
