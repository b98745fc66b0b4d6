package app.payment.format

import app.util.containsAny
import app.util.removeSpaces
import app.util.removeSpacesAndSlashes

object CardNumberFormatter {

    // Six-digit card number prefixes that are treated as Nordstrom cards
    private val knownPrefixes = listOf(
        414721,
        424747,
        426638,
        477744,
        480349,
        483183,
        404143,
        447041,
        447042,
        447043,
        400203,
        400204,
        465256,
        448559,
        480424
    )

    // Groups the digits with regexes: 4-6-rest for American Express,
    // groups of four for every other card type
    fun formatCardNumber(cardNumber: String): String {
        var formatted = cardNumber.removeSpaces()

        formatted = if(detectCardType(formatted) == CardBrand.AMERICAN_EXPRESS) {
            // For example, "371449635398431" becomes "3714 496353 98431". The six-digit match can
            // only start after the first space, and trim drops the space added when the text ends
            // on a group boundary.
            formatted.replaceFirst("\\d{4}".toRegex(), "$0 ").replaceFirst("\\d{6}".toRegex(), "$0 ").trim()
        } else {
            // For example, "12345678" becomes "1234 5678 ", and trim then gives "1234 5678".
            formatted.replace("\\d{4}".toRegex(), "$0 ").trim()
        }

        return formatted
    }

    fun formatExpiration(expiration: String): String {
        // Remove spaces and 'slashes' first since their presence
        // can throw off the insertion point
        val numbers = expiration.removeSpacesAndSlashes()

        return when {
            // For example, "1" stays "1", "12" becomes "12/" and "123" becomes "12/3".
            numbers.length < 2 -> numbers
            numbers.length == 2 -> "$numbers/"
            else -> numbers.slice(0..1) + "/" + numbers.slice(2 until numbers.length)
        }
    }

    // Detects the card brand from the leading digits of the number
    fun detectCardType(cardNumber: String): CardBrand {
        val numbers = cardNumber.removeSpaces()

        return when {
            numbers.isEmpty() -> {
                CardBrand.UNKNOWN
            }
            // Check for nordstrom since it's a closed set
            numbers.length >= 6 && knownPrefixes.any { it.toString() == numbers.slice(0..5) } -> {
                CardBrand.NORDSTROM
            }
            // A number starting with 4 that has fewer than six digits falls through to UNKNOWN.
            numbers.length >= 6 && numbers.first() == '4' -> {
                CardBrand.VISA
            }
            numbers.first() == '5' -> {
                CardBrand.MASTERCARD
            }
            // The length check keeps numbers[1] in range.
            numbers.length >= 2 && numbers.first() == '3' && (numbers[1] == '4' || numbers[1] == '7') -> {
                CardBrand.AMERICAN_EXPRESS
            }
            numbers.first() == '6' -> {
                CardBrand.DISCOVER
            }
            else -> {
                CardBrand.UNKNOWN
            }
        }
    }

    // Places the cursor after formatting, stepping over the spaces
    // and slashes that formatting inserted or removed
    fun calculateCursorPosition(numberPreFormat: String, numberPostFormat: String, cursorStartingPosition: Int, previousText: String, deletedSpecialCharacter: Boolean): Int {
        val strippedNumberPre = numberPreFormat.removeSpacesAndSlashes()
        val strippedPreviousText = previousText.removeSpacesAndSlashes()
        var currentPosition = cursorStartingPosition

        // A cursor at the end of the raw text goes to the end of the formatted text.
        if(numberPreFormat.length == currentPosition) {
            currentPosition = numberPostFormat.length
        } else {
            // On a deletion that leaves a separator just before the cursor, the cursor steps back
            // over that separator.
            if(cursorStartingPosition > 0 && strippedNumberPre.length < strippedPreviousText.length && numberPostFormat.slice((cursorStartingPosition - 1) until cursorStartingPosition).containsAny(" ", "/")) {
                return cursorStartingPosition - 1 - (if (deletedSpecialCharacter) 1 else 0)
            }
            // On an insertion, the cursor moves past the new digit, and also past a separator
            // placed there. For example, typing 5 at 4 after "1234" gives "1234 5" with the cursor
            // at 6.
            if(strippedNumberPre.length >= strippedPreviousText.length) {
                currentPosition = if(numberPostFormat.slice(cursorStartingPosition until cursorStartingPosition + 1).containsAny(" ", "/")) {
                    cursorStartingPosition + 2
                } else {
                    cursorStartingPosition + 1
                }
            }
        }

        // One more step back when the digit in front of a deleted separator was also removed.
        return currentPosition - (if (deletedSpecialCharacter) 1 else 0)
    }
}
