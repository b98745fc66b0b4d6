/*
 * Shows an error as a header and an optional description, and hides itself when both are empty.
 * Setting the header also clears the description, so set the header first and the description
 * after it. The description setter shows or hides its own view and then recomputes the visibility
 * of the whole layout.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.ErrorMessageBinding

class ErrorMessage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private val binding: ErrorMessageBinding

    init {
        orientation = HORIZONTAL

        val layoutInflater = LayoutInflater.from(context)
        binding = ErrorMessageBinding.inflate(layoutInflater, this)
    }

    private fun updateVisibility() {
        visibility = if (header.isNotEmpty() || description.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun clear() {
        header = ""
        description = ""
        updateVisibility()
    }

    var header: CharSequence
        get() = binding.header.text.toString()
        set(value) {
            with(binding.header) {
                text = value
            }
            // Assigning here runs the description setter, which also refreshes the visibility of
            // the whole layout.
            description = ""
        }

    var description: CharSequence
        get() = binding.description.text.toString()
        set(value) {
            with(binding.description) {
                text = value
                visibility = if (value.isNotEmpty()) VISIBLE else GONE
            }

            updateVisibility()
        }

    val descriptionTextView: LinkedTextView
        get() = binding.description
}
