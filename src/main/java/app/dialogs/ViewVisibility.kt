package app.dialogs

import android.view.View

/**
 * Utility functions to set a [View]'s [View.getVisibility].
 */
object ViewVisibility {

    /**
     * GONE also frees the view's layout space, unlike makeInvisible.
     */
    fun hide(view: View) {
        view.setVisibility(View.GONE)
    }

    /**
     * Sets the View's visibility to INVISIBLE to keep its space-presence but make it invisible.
     */
    fun makeInvisible(view: View) {
        view.setVisibility(View.INVISIBLE)
    }

    fun show(view: View) {
        view.setVisibility(View.VISIBLE)
    }

}
