package app.payment.format

import android.text.Editable
import android.text.TextWatcher
import app.util.removeSpacesAndSlashes
import com.dalvobex.member.util.view.TCEditText

// Formats an expiration date field as MM/YY while the user types
// and reports the formatted text to the listener
class ExpirationTextWatcher(private val tcEditText: TCEditText, private val expirationListener: (danglingCharacter: String) -> Unit) : TextWatcher {
    private var previousText = ""

    override fun afterTextChanged(p0: Editable?) { }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

    override fun onTextChanged(newString: CharSequence?, startCursorPosition: Int, removedCount: Int, addedCount: Int)  {
        // Temporarily prevent change callbacks so there's not
        // an infinite recursion/stack overflow
        tcEditText.editText.removeTextChangedListener(this)
        var danglingCharacter = newString.toString()
        var date = danglingCharacter

        // A deleted slash leaves the digit count unchanged, so the digit
        // in front of it is removed from the previous text instead
        val deletedSpecialCharacter = previousText.removeSpacesAndSlashes().length == date.removeSpacesAndSlashes().length && startCursorPosition > 1
        if(deletedSpecialCharacter) {
            // Removes the digit before the deleted slash, e.g. "12/3" with the cursor at 2 becomes
            // "1/3", which formats to "13/".
            danglingCharacter = previousText.removeRange(startCursorPosition - 1, startCursorPosition)
            date = danglingCharacter
        } else {
            date = danglingCharacter
        }

        date = CardNumberFormatter.formatExpiration(date)


        tcEditText.editText.setText(date)
        // Deleting the slash from "12/" leaves "1/", which formats to "1", so the cursor goes to
        // 1.
        tcEditText.editText.setSelection(if (deletedSpecialCharacter && danglingCharacter.length == 2) 1 else CardNumberFormatter.calculateCursorPosition(danglingCharacter, date, startCursorPosition, previousText, deletedSpecialCharacter))

        // Holds the formatted text so the next change can compare digit counts against it.
        previousText = date

        // Expiration dates are MM/YY, so we need to restrict
        // to five characters regardless of card format
        tcEditText.setMaxLength(5)

        // This watcher is still detached here, so the truncating setText does not re-enter
        // onTextChanged.
        if (date.length > 5) {
            tcEditText.editText.setText(date.slice(0..4))
        }

        expirationListener(date)

        // Re-attaching must come last so none of the setText calls above trigger this method
        // again.
        tcEditText.editText.addTextChangedListener(this)
    }

    companion object
}
