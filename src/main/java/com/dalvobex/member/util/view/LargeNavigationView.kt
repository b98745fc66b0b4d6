/*
 * Shows a navigation row with an optional image and two lines of text, all set from XML attributes
 * when the view is built. The init block inflates the binding, reads the styleable values by
 * index, and hands each one to a private setter that stores it and pushes it to the bound view.
 * The background falls back to white when no colour is given.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialogs.ViewVisibility
import app.databinding.LargeNavigationBinding
import com.dalvobex.member.R

class LargeNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {
    private val binding: LargeNavigationBinding

    private var navigationImage: Drawable? = null
    private var primaryText: String? = null
    private var secondaryText: String? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = LargeNavigationBinding.inflate(layoutInflater, this)

        val attrs = context.obtainStyledAttributes(attrs, R.styleable.LargeNavigationView, 0, 0)
        setBackgroundColor(attrs.getColor(0, ContextCompat.getColor(context, R.color.white)))
        setNavigationImage(attrs.getDrawable(1))
        setPrimaryText(attrs.getString(2))
        setSecondaryText(attrs.getString(3))
        // Recycled only after all four reads.
        attrs.recycle()
    }

    private fun setNavigationImage(value: Drawable?) {
        navigationImage = value
        binding.navigationImageView.setImageDrawable(value)
        // A null drawable hides the whole image group rather than leaving an empty image view.
        if (navigationImage == null) {
            ViewVisibility.hide(binding.imageGroup)
        } else {
            ViewVisibility.show(binding.imageGroup)
        }
    }

    private fun setPrimaryText(value: String?) {
        primaryText = value
        binding.primaryTextView.text = value
    }

    private fun setSecondaryText(value: String?) {
        secondaryText = value
        binding.secondaryTextView.text = value
    }
}
