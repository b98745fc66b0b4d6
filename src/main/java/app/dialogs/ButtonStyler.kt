package app.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvobex.member.R

// Apply primary or secondary styling to specified views.
//
// Applies primary styling to any passed view(s) not already
// styled as primary; applies secondary styling to any passed
// view(s) not already styled as secondary. Does not change styling
// of passed views that are already styled as either primary or secondary.
class ButtonStyler(context: Context) {
    private val primaryTextColor = ContextCompat.getColor(context, R.color.white)
    /**
     * A color resource read as a drawable is compared by constantState in the checks below.
     */
    private val primaryBackground = ContextCompat.getDrawable(context, R.color.black)
    private val secondaryTextColor = ContextCompat.getColor(context, R.color.button_text_color)
    private val secondaryBackground = ContextCompat.getDrawable(context, R.color.white)

    /**
     * The view must have a background, because it is dereferenced without a null check.
     */
    private fun isPrimaryStyled(view: View) = (view.background.constantState == primaryBackground?.constantState) &&
            (view !is TextView || view.currentTextColor == primaryTextColor)

    private fun isSecondaryStyled(view: View) = (view.background.constantState == secondaryBackground?.constantState) &&
            (view !is TextView || view.currentTextColor == secondaryTextColor)

    private fun applyPrimaryStyle(vararg views: View) {
        // Set primary style only if the view is not already styled
        // as primary; this ensures we can skip styling already
        // styled views in a collection of views
        views.forEach { view ->
            if(!isPrimaryStyled(view)) {
                if(view is TextView) {
                    view.setTextColor(primaryTextColor)
                }
                if(view is ImageView) {
                    // Image views are tinted with the same color that text uses.
                    view.setColorFilter(primaryTextColor)
                }
                // Every view styled by this instance receives the same Drawable object.
                view.background = primaryBackground
            }
        }
    }

    private fun applySecondaryStyle(vararg views: View) {
        // Set secondary style only if the view is not already styled
        // as secondary; this ensures we can skip styling already
        // styled views in a collection of views
        views.forEach { view ->
            if(!isSecondaryStyled(view)) {
                if(view is TextView) {
                    view.setTextColor(secondaryTextColor)
                }
                if(view is ImageView) {
                    view.setColorFilter(secondaryTextColor)
                }
                view.background = secondaryBackground
            }
        }
    }

    // If you don't remember how this works, just use
    // the companion object's applyStyle() extension function below
    fun View.applyStyle(style: ButtonStyle) =
        when (style) {
            ButtonStyle.Primary -> applyPrimaryStyle(this)
            ButtonStyle.Secondary -> applySecondaryStyle(this)
        }

    // The companion's applyStyle() creates a new ButtonStyler on every call;
    // when styling many views, instantiate the ButtonStyler once
    // (place it in the ViewModel/Activity) and call its applyStyle() method
    companion object {
        fun View.applyStyle(style: ButtonStyle) = ButtonStyler(context).run {
            // Inside run, this is the new styler, so the label passes the view as receiver and the
            // call resolves to the member extension.
            this@applyStyle.applyStyle(style)
        }
    }
}
