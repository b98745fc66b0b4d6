package app.payment.format

import android.text.Editable
import android.text.TextWatcher
import app.util.removeSpaces
import com.dalvobex.member.util.view.TCEditText

// Formats a card number field into digit groups while the user types
// and reports the formatted text to the listener
class CardNumberTextWatcher(private val tcEditText: TCEditText, private val cardNumberListener: (danglingCharacter: String) -> Unit) : TextWatcher {
    private var previousText = ""

    override fun afterTextChanged(p0: Editable?) { }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

    override fun onTextChanged(newString: CharSequence?, startCursorPosition: Int, removedCount: Int, addedCount: Int)  {
        // Temporarily prevent change callbacks so there's not
        // an infinite recursion/stack overflow
        tcEditText.editText.removeTextChangedListener(this)
        var danglingCharacter = newString.toString()
        var date = danglingCharacter

        // A deleted space leaves the digit count unchanged, so the digit
        // in front of it is removed from the previous text instead
        val deletedSpecialCharacter = previousText.removeSpaces().length == date.removeSpaces().length && startCursorPosition > 1
        if(deletedSpecialCharacter) {
            // Removes the digit before the deleted space, e.g. "1234 5" with the cursor at 4
            // becomes "123 5", which formats to "1235".
            danglingCharacter = previousText.removeRange(startCursorPosition - 1, startCursorPosition)
            date = danglingCharacter
        } else {
            date = danglingCharacter
        }

        date = CardNumberFormatter.formatCardNumber(date)

        tcEditText.editText.setText(date)
        tcEditText.editText.setSelection(CardNumberFormatter.calculateCursorPosition(danglingCharacter, date, startCursorPosition, previousText, deletedSpecialCharacter))

        previousText = date

        // American Express is 15 digits in 4-6-5 groups plus 2 spaces, giving 17. Other cards are
        // 16 digits in fours plus 3 spaces, giving 19.
        val maxLength = if (CardNumberFormatter.detectCardType(date) == CardBrand.AMERICAN_EXPRESS) 17 else 19
        tcEditText.setMaxLength(maxLength)

        if (date.length > maxLength) {
            tcEditText.editText.setText(date.slice(0 until maxLength))
        }

        cardNumberListener(date)

        // Re-attaching must come last so none of the setText calls above trigger this method
        // again.
        tcEditText.editText.addTextChangedListener(this)
    }

    companion object
}
