package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

/**
 * Text input that clears IME_FLAG_NO_ENTER_ACTION whenever an editor action is set,
 * so the keyboard shows that action.
 */
class InputTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)

        // Runs after super, which fills outAttrs, so the cleared flag is not overwritten.
        if (hasEditorActionFlags(outAttrs.imeOptions)) {
            outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }

        return ic
    }

    /**
     * Check for setting of imeOptions that will cause spurious actions such as advancing focus
     */
    private fun hasEditorActionFlags(imeOptions: Int): Boolean {
        // Parsed as (imeOptions and 7) != 0, checking the low three bits.
        return imeOptions and 7 != 0
    }
}
