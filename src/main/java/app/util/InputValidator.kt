/*
 * Checks user input against the precompiled regular expressions in ValidationPatterns. Each check
 * uses matches(), so the whole string must fit the pattern, not just part of it.
 */
package app.util

object InputValidator {
    fun containsLetter(string: String): Boolean =
        ValidationPatterns.containsLetterPattern.matcher(string).matches()

    fun containsDigit(string: String): Boolean =
        ValidationPatterns.containsDigitPattern.matcher(string).matches()

    fun hasMixedCase(string: String): Boolean =
        ValidationPatterns.containsUpperPattern.matcher(string).matches()
            && ValidationPatterns.containsLowerPattern.matcher(string).matches()

    fun isValidCode(string: String): Boolean =
        ValidationPatterns.threeOrEightDigitPattern.matcher(string).matches()

    /**
     * Only the email check trims surrounding whitespace before matching.
     */
    fun isValidEmail(email: String): Boolean =
        ValidationPatterns.emailPattern.matcher(email.trim()).matches()

    fun isValidGiftCardNumber(string: String): Boolean =
        ValidationPatterns.idPattern.matcher(string).matches()

    fun isIpAddress(string: String): Boolean =
        ValidationPatterns.dottedDigitGroupsPattern.matcher(string).matches()

    fun isValidNoteNumber(string: String): Boolean =
        ValidationPatterns.sixteenDigitPattern.matcher(string).matches()

    /**
     * The phone string is matched exactly as given, so spaces or separators are not stripped
     * first.
     */
    fun isValidPhone(phone: String): Boolean =
        ValidationPatterns.digitsOnlyPattern.matcher(phone).matches()

    fun isEmployeeKeyword(string: String): Boolean =
        ValidationPatterns.employeePattern.matcher(string).matches()

    fun isValidPromoCode(string: String): Boolean =
        ValidationPatterns.promoCodePattern.matcher(string).matches()

    fun isValidCardNumber(string: String): Boolean =
        ValidationPatterns.numericPattern.matcher(string).matches()
}
