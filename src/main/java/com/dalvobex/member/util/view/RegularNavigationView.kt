/*
 * Shows an optional image beside a text, both set from XML or through properties whose setters
 * push values into the inflated views. A null image hides the image view.
 */
package com.dalvobex.member.util.view

import com.dalvobex.member.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.RegularNavigationBinding

class RegularNavigationView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
  // Must stay above init, since initializers and init blocks run in source order and the setters
  // called there use it.
  private val binding = RegularNavigationBinding.inflate(LayoutInflater.from(context), this)

  var image: Drawable? = null
    set(value) {
      field = value
      binding.navigationImage.setImageDrawable(value)
      binding.navigationImage.visibility = if (value == null) View.GONE else View.VISIBLE
    }

  var text: String? = null
    set(value) {
      field = value
      binding.navigationText.text = value
    }

  init {
    val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RegularNavigationView, 0, 0)
    image = styledAttributes.getDrawable(0)
    text = styledAttributes.getString(1)
    styledAttributes.recycle()
  }
}
