/*
 * Marks phone-number breaks in an input as the user types. The view registers itself as its own
 * text watcher. After each edit it strips style spans and puts a SuffixSpan holding a hyphen on
 * the third and sixth characters.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import app.dialogs.SuffixSpan

class PhoneNumberInput
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AutoCompleteInput(context, attrs, defStyle), TextWatcher {
  private var initialized = false

  init {
    initialize()
  }

  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
  }

  override fun afterTextChanged(editable: Editable) {
    // Clear out the style spans, then add the hyphen spans again.
    for (span in editable.getSpans(0, editable.length, StyleSpan::class.java)) {
      editable.removeSpan(span)
    }
    addHyphenSpans(editable)
  }

  private fun initialize() {
    if (initialized) {
      return
    }

    addTextChangedListener(this)

    setFocusableInTouchMode(true)

    initialized = true
  }

  private fun addHyphenSpans(editable: Editable) {
    val length = editable.length

    for (position in HYPHEN_POSITIONS) {
      // A position is used only once the text reaches it; e.g. 5 characters get a span on index 2
      // only, and 7 characters get spans on indices 2 and 5.
      if (position <= length) {
        editable.setSpan(SuffixSpan("-"), position - 1, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }

  companion object {
    private val HYPHEN_POSITIONS = intArrayOf(3, 6)
  }
}
