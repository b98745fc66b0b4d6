/*
 * Shows an empty-state layout of image, title, message and action button, filled from XML
 * attributes when built. A missing image attribute falls back to a default drawable, and missing
 * strings leave those texts empty.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dalvobex.member.R
import app.databinding.NoItemViewBinding

class NoItemView2 : FrameLayout {
  private val binding : NoItemViewBinding

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    binding = NoItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    val styledAttributes =
      context.theme.obtainStyledAttributes(attrs, R.styleable.NoItemView2, 0, 0)

    binding.image.setImageDrawable(
      ContextCompat.getDrawable(
        context,
        styledAttributes.getResourceId(1, R.drawable.ic_outfits)
      )
    )
    binding.title.text = styledAttributes.getString(3)
    binding.message.text = styledAttributes.getString(2)
    binding.actionButton.text = styledAttributes.getString(0)
  }

  fun setButtonOnClickListener(onClickListener: () -> Unit) {
    // Replaces any earlier listener; the button's View argument is dropped before the callback
    // runs.
    binding.actionButton.setOnClickListener { onClickListener() }
  }
}
