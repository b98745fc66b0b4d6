/*
 * Turns up to three phrases, read from XML attributes, into tappable links within the view's own
 * text. The constructor stores the phrases; setLinkClickListeners then marks the first
 * case-sensitive match of each in the current text with a span that runs its callback, and sets
 * the text back. Text set afterwards carries no such spans.
 */
package com.dalvobex.member.util.view

import com.dalvobex.member.R
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class LinkedTextView : AppCompatTextView {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val styledAttributes =
      context.theme.obtainStyledAttributes(attrs, R.styleable.LinkedTextView, 0, 0)
    firstLinkText = styledAttributes.getString(0)
    secondLinkText = styledAttributes.getString(1)
    thirdLinkText = styledAttributes.getString(2)
  }

  var firstLinkText: String? = null
  var secondLinkText: String? = null
  private var thirdLinkText: String? = null

  class LinkClickableSpan(private val clickAction: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
      clickAction()
    }
  }

  private fun applyLinkSpan(spannable: Spannable, string: String, clickAction: () -> Unit) {
    val startIndex = this.text.indexOf(string, 0, false)
    // A phrase missing from the text gets no link; e.g. "terms" in "Read terms" starts at 5,
    // giving a span from 5 to 10.
    if (startIndex < 0) return
    spannable.setSpan(
      LinkClickableSpan(clickAction),
      startIndex,
      startIndex + string.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }

  fun setLinkClickListeners(
    firstOnClick: () -> Unit = {},
    secondOnClick: () -> Unit = {},
    thirdOnClick: () -> Unit = {}
  ) {

    val spannableString = SpannableString(this.text)

    firstLinkText?.let { string ->
      applyLinkSpan(spannableString, string, firstOnClick)
    }
    secondLinkText?.let { string ->
      applyLinkSpan(spannableString, string, secondOnClick)
    }
    thirdLinkText?.let { string ->
      applyLinkSpan(spannableString, string, thirdOnClick)
    }
    this.text = spannableString
    // Lets taps reach the clickable spans.
    this.movementMethod = LinkMovementMethod.getInstance()
  }
}
