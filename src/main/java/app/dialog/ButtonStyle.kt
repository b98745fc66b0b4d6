/*
 * Maps each of two button styles to a text color and background drawable resource and applies them
 * to a Button. The companion extension reads the button's current text color to work out which
 * style is showing and flips it to the other, so the text color doubles as the selection state.
 */
package app.dialog

import android.widget.Button

import androidx.core.content.ContextCompat

import com.dalvobex.member.R

enum class ButtonStyle(
    @androidx.annotation.ColorRes private val textColor: Int,
    @androidx.annotation.DrawableRes private val backgroundResID: Int
) {
    Primary(R.color.white, R.drawable.background_oval_button_black_solid),
    Secondary(R.color.button_text_color, R.drawable.background_oval_button_gray_outline);

    /**
     * Resolves both resources against the button's own context and returns this style, so callers
     * can compare the result directly.
     */
    fun applyStyleFor(button: Button): ButtonStyle {
        button.setTextColor(ContextCompat.getColor(button.context, textColor))
        button.background = ContextCompat.getDrawable(button.context, backgroundResID)
        return this
    }

    companion object {
        // Toggles the button to the other style and returns the style now applied
        fun Button.styleOf(): ButtonStyle {
            val currentTextColor = currentTextColor
            return if (currentTextColor == ContextCompat.getColor(context, Primary.textColor)) {
                Secondary.applyStyleFor(this)
            } else if (currentTextColor == ContextCompat.getColor(context, Secondary.textColor)) {
                Primary.applyStyleFor(this)
            } else {
                // A text color that matches neither style counts as unselected, so the first
                // toggle always makes the button Secondary.
                Secondary.applyStyleFor(this)
            }
        }
    }
}
