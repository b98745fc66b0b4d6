/*
 * Inflates the error view layout and attaches it as this frame's child, adding no behaviour of its
 * own.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ErrorViewBinding

class ErrorView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    init {
        val layoutInflater = LayoutInflater.from(context)
        ErrorViewBinding.inflate(layoutInflater, this, true)
    }
}
