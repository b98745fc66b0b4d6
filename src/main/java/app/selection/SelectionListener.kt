package app.selection

import android.view.View

/**
 * The selected and deselected callbacks fire only when a view's selected state actually flips.
 */
interface SelectionListener {

    /**
     * Notifies listeners that [itemView] has been selected.
     */
    fun onSelected(itemView: View)

    /**
     * Notifies listeners that [itemView] has been deselected.
     */
    fun onDeselected(itemView: View)
}
