package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SpinnerTextBinding

/**
 * A spinner-looking text field: shows the text a [TextProvider] (a selectable adapter) sends it.
 */
class TCSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = SpinnerTextBinding.inflate(LayoutInflater.from(context), this)

    fun showText(text: String) {
        binding.textView.text = text
    }

    /**
     * Receives the text of the selected item.
     */
    interface TextProvider {
        fun showText(text: String)
    }
}
