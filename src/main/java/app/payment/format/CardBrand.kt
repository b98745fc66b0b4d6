/*
 * Card brands a number is sorted into, with UNKNOWN when no prefix matches.
 */
package app.payment.format

enum class CardBrand {
    VISA,
    MASTERCARD,
    DISCOVER,
    AMERICAN_EXPRESS,
    NORDSTROM,
    UNKNOWN
}
