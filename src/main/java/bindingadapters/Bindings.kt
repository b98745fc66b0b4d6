/*
 * Binding adapters that set a view's start and end padding or margin to one shared value.
 */
package bindingadapters

import android.view.View
import androidx.databinding.BindingAdapter
import app.navigation3.setEndMargin
import app.navigation3.setStartMargin

/**
 * Horizontal padding and margin in pixels, applied to both sides (start and end) at once.
 */
object Bindings {

    @JvmStatic
    @BindingAdapter("horizontalPadding")
    fun setHorizontalPadding(view: View, padding: Float) {
        // Relative padding follows the layout direction. Top and bottom stay as they are, and a
        // value such as 12.7 is truncated to 12.
        view.setPaddingRelative(padding.toInt(), view.paddingTop, padding.toInt(), view.paddingBottom)
    }

    @JvmStatic
    @BindingAdapter("horizontalMargin")
    fun setHorizontalMargin(view: View, margin: Float) {
        setStartMargin(view, margin)
        setEndMargin(view, margin)
    }
}
