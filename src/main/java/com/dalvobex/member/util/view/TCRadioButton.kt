/*
 * Inflates a radio row with a title and a text, fills both from XML attributes and applies fixed
 * padding.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.databinding.TcRadioButtonBinding
import com.dalvobex.member.R

class TCRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val attributes = context.obtainStyledAttributes(attrs, R.styleable.TCRadioButton)
    private val binding = TcRadioButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = context.resources.getDimension(R.dimen.halfMargin).toInt()
        val endPadding = context.resources.getDimension(R.dimen.defaultMargin).toInt()
        // Uses half the margin on the left, top and bottom, and the full default margin on the
        // right.
        setPadding(padding, padding, endPadding, padding)
        // Missing attributes give empty strings. Index 1 feeds the title and index 0 the text, and
        // the TypedArray is recycled only after both reads.
        binding.radioButtonTitle.text = attributes.getString(1) ?: ""
        binding.radioButtonText.text = attributes.getString(0) ?: ""
        attributes.recycle()
    }
}
