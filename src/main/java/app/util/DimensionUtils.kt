package app.util

import android.content.Context
import android.util.TypedValue

/**
 * Utility class used for various dimension calculations
 */
object DimensionUtils {

    /**
     * Converts a value in dp to pixel based on the current [DisplayMetrics]
     */
    fun dpToPx(dp: Float, context: Context): Float {
        // The result is dp times the screen density. For example, 16 dp at density 2.0 gives 32
        // px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
}
