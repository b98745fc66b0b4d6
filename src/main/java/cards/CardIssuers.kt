package cards

import androidx.annotation.CheckResult

import com.getbouncer.scan.payment.card.CardIssuer

// black magic for determining card BIN & issuer on card number input

private val lengthRange = 3..4

// @formatter:off
private val issuers = listOf<IssuerRange>(
    // --- American Express
    IssuerRange(340000..349999, CardIssuer.AmericanExpress, listOf(15), (3..4).toList(), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(370000..379999, CardIssuer.AmericanExpress, listOf(15), (3..4).toList(), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    // --- Diners Club
    IssuerRange(300000..305999, CardIssuer.DinersClub, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(309500..309599, CardIssuer.DinersClub, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(360000..369999, CardIssuer.DinersClub, (14..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(380000..399999, CardIssuer.DinersClub, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    // --- Discover
    IssuerRange(601100..601199, CardIssuer.Discover, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(622126..622925, CardIssuer.Discover, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(624000..626999, CardIssuer.Discover, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(628200..628899, CardIssuer.Discover, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(640000..659999, CardIssuer.Discover, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    // --- JCB
    IssuerRange(352800..358999, CardIssuer.JCB, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    // --- UnionPay
    IssuerRange(620000..629999, CardIssuer.UnionPay, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(810000..819999, CardIssuer.UnionPay, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    // --- MasterCard
    IssuerRange(222100..272099, CardIssuer.MasterCard, (16..16).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(510000..559999, CardIssuer.MasterCard, (16..16).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(500000..509999, CardIssuer.MasterCard, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(560000..699999, CardIssuer.MasterCard, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(675900..675999, CardIssuer.MasterCard, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(676770..676770, CardIssuer.MasterCard, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    IssuerRange(676774..676774, CardIssuer.MasterCard, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator)),
    // --- Visa
    IssuerRange(400000..499999, CardIssuer.Visa, (16..19).toList(), listOf(3), PrimaryPanValidator.combinedWith(SecondaryPanValidator))
)
// @formatter:on

private var cache: MutableList<IssuerRange> = mutableListOf()

/**
 * Parse the card data and return an associated issuer, if any
 * @param pan card number or prefix (any length)
 * @return CardIssuer
 */
@CheckResult fun issuerOf(pan: String?): CardIssuer {
    // Null, empty or unmatched input maps to Unknown rather than null.
    return findIssuer(digitsOnly(pan))?.issuer ?: CardIssuer.Unknown
}

@CheckResult fun findIssuer(cardNumber: String): IssuerRange? {
    // First match in list order wins, so cached ranges take precedence over the table, and earlier
    // table rows win where ranges overlap. For example, "6221260" gives BIN 622126, which hits
    // Discover before the wider UnionPay 620000..629999 row, while "62212" pads to 622120 and
    // falls through to UnionPay. An empty number pads to 000000, matches nothing and yields null.
    return (cache + issuers).firstOrNull { bin(cardNumber).toInt() in it.binRange }
}

// First six digits of the number, padded with zeros when it is shorter
@CheckResult fun bin(pan: String): String {
    // Short prefixes stay usable for lookup, e.g. "37" becomes 370000 in the American Express
    // range. The result is at most six digits, so toInt in findIssuer cannot overflow.
    return if (pan.length < 6) pan.padEnd(6, '0') else pan.take(6)
}

/**
 * Parse the card data and validate the digits and checksum (if it has one)
 * @param pan card number or prefix (any length)
 * @return Boolean whether or not the card data is valid
 */
@CheckResult fun isValid(pan: String?): Boolean {

    // Spaces, dashes and other separators are dropped first, and null becomes empty.
    val digits = (digitsOnly(pan))

    // Without a matching range there is no validator to run.
    val validations = findIssuer(digits)?.validator

    // A number whose issuer cannot be found is never valid, even if its checksum passes.
    return validations?.validate(digits) ?: false
}

/**
 * Keep only the digit characters of the card number
 * @return String the digits, or an empty string for null input
 */
@CheckResult fun digitsOnly(cardNumber: String?) = cardNumber?.filter { it.isDigit() }.orEmpty()
