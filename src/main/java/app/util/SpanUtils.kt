/*
 * Wraps a string in a SpannableString underlined over its whole length. An empty string gets a
 * zero-length span.
 */
package app.util

import android.text.SpannableString
import android.text.style.UnderlineSpan

fun String.underline(): SpannableString =
    SpannableString(this).apply {
        setSpan(UnderlineSpan(), 0, this.length, 0)
    }
