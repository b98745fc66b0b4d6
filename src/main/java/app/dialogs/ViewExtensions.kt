/*
 * Small View helpers for inflating layouts, hiding the soft keyboard and trimming a ViewGroup's
 * trailing children.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes

fun inflate2(parent: ViewGroup, @LayoutRes layoutId: Int, attachToRoot: Boolean = false): View {
    // Inflates with the parent so its layout params apply, then attaches by hand; the inflated
    // view is returned, never the parent.
    val inflatedView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    if (attachToRoot) parent.addView(inflatedView)
    return inflatedView
}

fun hideKeyboard(view: View) {
    val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Removes all views (starting from [start], inclusive) from [ViewGroup].
 */
fun removeViewsFrom(viewGroup: ViewGroup, start: Int) {
    // A start at or past childCount removes nothing; with 5 children and start 2, the last 3 are
    // removed.
    if (start >= viewGroup.childCount) return

    viewGroup.removeViews(start, viewGroup.childCount - start)
}
