/*
 * Runs a callback when enter is pressed in an edit field, and the wrapper variant attaches the
 * same handling to its inner field.
 */
package app.dialogs

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.dalvobex.member.util.view.TCEditText

// Runs the action when the enter key is pressed down
fun EditText.setEnterKeyAction(action: () -> Unit) {
    setOnKeyListener { view, keyCode, event ->
        handleEnterKey(action, view, keyCode, event)
    }
}

fun TCEditText.setTCEnterKeyAction(action: () -> Unit) {
    editText.setEnterKeyAction { action() }
}

private fun handleEnterKey(action: () -> Unit, view: View, keyCode: Int, event: KeyEvent): Boolean {
    // Reacting only to key-down runs the action once per press, not again on release.
    return if(event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
        action()
        true
    } else {
        false
    }
}
