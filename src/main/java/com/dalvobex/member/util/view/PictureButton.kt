/*
 * Shows an inline image before a button's text, using image spans on leading spaces. The
 * constructor reads the image and gap width from XML and re-sets the text already loaded from XML
 * through setTextWithDrawable. setTextAfterFirstChar later swaps the text while keeping the
 * leading image character.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.dalvobex.member.R

class PictureButton : AppCompatButton {

  private val attributes: TypedArray

  constructor(context: Context, attrs: AttributeSet) : this(
    context,
    attrs,
    R.attr.buttonStyle
  )

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    attributes = context.obtainStyledAttributes(attrs, R.styleable.PictureButton)
    gravity = Gravity.CENTER

    val drawableRes = attributes.getResourceId(0, 0)
    val drawableIndent = attributes.getDimension(1, 0F).toInt()
    setTextWithDrawable(text.toString(), drawableRes, drawableIndent)
  }

  fun setTextWithDrawable(
    text: String,
    @DrawableRes drawableRes: Int = 0,
    drawableIndent: Int = 0
  ) {
    if (drawableRes == 0) {
      this.text = text
      return
    }
    // Two leading spaces carry the spans. With a gap, the image takes index 0 and a transparent
    // bitmap drawableIndent pixels wide takes index 1. Without one, the image spans both, so
    // "Share" becomes "  Share" under one image.
    val spannableString = SpannableString("  $text")
    var spanStart = 1

    val indent: Drawable? =
      if (drawableIndent != 0) ContextCompat.getDrawable(context, R.color.transparent) else null
    if (indent != null) {
      val indentBitmap: Bitmap = indent.toBitmap(drawableIndent, 1)
      val indentImageSpan: ImageSpan = ImageSpan(context, indentBitmap, DynamicDrawableSpan.ALIGN_CENTER)
      spannableString.setSpan(indentImageSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
      spanStart = 2
    }
    val imageSpan: ImageSpan = ImageSpan(context, drawableRes, DynamicDrawableSpan.ALIGN_CENTER)
    spannableString.setSpan(imageSpan, 0, spanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.setText(spannableString)
  }

  fun setTextAfterFirstChar(text: SpannableString) {
    // Needs non-empty current text; only index 0 is kept, so a gap character at index 1 is
    // dropped.
    val char = SpannableStringBuilder()
      .append(this.text.subSequence(0, 1))
      .append(text)
    this.setText(char)
  }
}
