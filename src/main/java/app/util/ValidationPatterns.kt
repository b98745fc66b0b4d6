package app.util

import java.util.regex.Pattern

/**
 * Contains patterns that are used in validation
 */
object ValidationPatterns {
    /**
     * A valid EmailAddress needs to start with alphanumeric characters
     * and can contain ".", "_", "%", "+" or "-".
     */
    val emailPattern: Pattern = Pattern.compile(
        "[a-zA-Z0-9+._%\\-]{1,256}" +
            "@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+"
    )

    /**
     * This is pattern contains a number in any position
     */
    val containsDigitPattern: Pattern = Pattern.compile(".*[0-9].*")

    /**
     * This is pattern contains only digits
     */
    val numericPattern: Pattern = Pattern.compile("^[0-9]+$")

    /**
     * This is pattern contains a letter
     */
    val containsLetterPattern: Pattern = Pattern.compile(".*[a-zA-Z].*")

    /**
     * This is pattern contains a uppercase letter
     */
    val containsUpperPattern: Pattern = Pattern.compile(".*[A-Z].*")

    /**
     * This is pattern contains a lowercase letter
     */
    val containsLowerPattern: Pattern = Pattern.compile(".*[a-z].*")

    /**
     * This Pattern makes sure "input" contains only digits
     * otherwise returns false
     * "^" is "begins with"
     * "$" is "ends with"
     */
    val digitsOnlyPattern: Pattern = Pattern.compile("^[0-9]+\$")

    /**
     * A promotion code: four to twenty letters and digits
     */
    val promoCodePattern: Pattern = Pattern.compile("^[a-zA-Z0-9]{4,20}$")

    /**
     * Ten alphanumeric characters or sixteen digits
     */
    val idPattern: Pattern = Pattern.compile("^[a-zA-Z0-9]{10}|[0-9]{16}$")

    /**
     * This Pattern makes sure "input" contains only digits
     * with length 16
     * otherwise returns false
     * "^" is "begins with"
     * "$" is "ends with"
     */
    val sixteenDigitPattern: Pattern = Pattern.compile("^[0-9]{16}$")

    /**
     * This Pattern makes sure "input" contains only digits
     * with length 3 or 8
     * otherwise returns false
     * "^" is "begins with"
     * "$" is "ends with"
     */
    val threeOrEightDigitPattern: Pattern = Pattern.compile("^[0-9]{3}|[0-9]{8}$")

    /**
     * This Pattern contains the word "employee"
     * matching is case insensitive
     */
    val employeePattern: Pattern = Pattern.compile(
        "employee",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * This contains an IP address
     * a number have to be followed by a dot
     */
    val dottedDigitGroupsPattern: Pattern = Pattern.compile(
        ".*[0-9].*\\..*[0-9].*\\..*[0-9].*\\..*[0-9].*"
    )
}
