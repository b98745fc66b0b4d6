/*
 * These data binding adapters set a view's start or end margin from a layout attribute. Both go
 * through applyMargins, which changes only the side that was passed.
 */
package app.navigation3

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter

@BindingAdapter("android:layout_marginStart")
fun setStartMargin(view: View, marginLeft: Float?) {
    applyMargins(view, marginLeft = marginLeft)
}

@BindingAdapter("android:layout_marginEnd")
fun setEndMargin(view: View, marginRight: Float?) {
    applyMargins(view, marginRight = marginRight)
}

/**
 * Null sides keep their current margin. Floats are truncated by toInt, so 12.7 becomes 12. Start
 * maps to leftMargin and end to rightMargin. Views without MarginLayoutParams are left unchanged.
 */
private fun applyMargins(
    view: View,
    marginLeft: Float? = null,
    marginTop: Float? = null,
    marginRight: Float? = null,
    marginBottom: Float? = null
) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        setMargins(
            marginLeft?.toInt() ?: leftMargin,
            marginTop?.toInt() ?: topMargin,
            marginRight?.toInt() ?: rightMargin,
            marginBottom?.toInt() ?: bottomMargin
        )
        // Assigning layoutParams again makes the view request a layout, so the new margins take
        // effect.
        view.layoutParams = this
    }
}
