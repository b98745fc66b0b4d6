/*
 * Shows one validation rule as a label with a status icon; the label text comes from the XML
 * attribute at index 0. setValid switches between a black checkmark state and an error-coloured
 * danger state.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.databinding.ValidationBinding
import com.dalvobex.member.R

class ValidationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var valid: Boolean = true
    private val binding = ValidationBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ValidationView,
            0,
            0
        ).apply {
            binding.textView.text = getString(0)
        }
    }

    /**
     * Until the first call, the layout's own defaults are shown. The valid branch clears the
     * colour filter so the checkmark keeps its drawable colours. The invalid branch tints the
     * danger icon with SRC_IN, which paints its opaque pixels in the error colour.
     */
    fun setValid(value: Boolean) {
        this.valid = value
        if (value) {
            binding.textView.setTextColor(Color.BLACK)
            binding.imageView.setImageResource(R.drawable.ic_checkmark_in_black_hollow_circle)
            binding.imageView.setColorFilter(null)
        } else {
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.textBoxErrorBorder))
            binding.imageView.setImageResource(R.drawable.ic_danger)
            binding.imageView.setColorFilter(ContextCompat.getColor(context, R.color.textBoxErrorBorder), PorterDuff.Mode.SRC_IN)
        }
    }
}
