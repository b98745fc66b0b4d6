package app.selection

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.util.view.TCSpinner

/**
 * Provides support for selectable recyclerview adapters.
 *
 * This implementation will allow deriving classes to display a default selection scenario. The selected item position
 * is maintained and will be updated whenever a new selection is posted.
 */
abstract class SelectableAdapter<VH : RecyclerView.ViewHolder>(
    private val focusListener: AdapterListener,
) : RecyclerView.Adapter<VH>(), SelectionListener {

    /**
     * The text provider responsible for text being sent out of this adapter.
     */
    private var textProvider: TCSpinner.TextProvider? = null
    /**
     * We keep track of currently selected position to avoid redundant calls and to toggle items with [View.isSelected] status properly.
     */
    private var selectedPosition: Int? = null

    protected open fun getFocusListener(): AdapterListener = focusListener

    open fun getSelectedPosition() = selectedPosition

    abstract fun getItemText(itemView: View): String

    open fun dispatchPosition(position: Int) {
        // A listener that is not a [PositionListener] receives nothing here.
        if (getFocusListener() is PositionListener) {
            (getFocusListener() as PositionListener).onPosition(position)
        }
    }

    fun setTextProvider(textProvider: TCSpinner.TextProvider) {
        this.textProvider = textProvider
    }

    @CallSuper
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener { onItemClick(position, it) }
        // Runs on every bind, so a recycled view takes the state of its new position.
        holder.itemView.updateSelection(getSelectedPosition() == position)
    }

    private fun onItemClick(position: Int, itemView: View) {
        textProvider?.showText(getItemText(itemView))
        dispatchPosition(position)
    }

    @MainThread
    open fun postSelection(position: Int?) {
        // Posting defers the swap to a later main-looper pass, so [selectedPosition] keeps its old
        // value until the posted block runs.
        Handler(Looper.getMainLooper()).post {
            val selectedItem = selectedPosition
            if (selectedItem != null) {
                // Read before overwriting, so the old item rebinds and loses its selected state.
                notifyItemChanged(selectedItem)
            }
            selectedPosition = position
            if (position != null) {
                notifyItemChanged(position)
            }
        }
    }

    fun dispatchText(text: String) {
        textProvider?.showText(text)
    }

    /**
     * Updates the selected state of this view and notifies the matching selection callback when it changes.
     */
    private fun View.updateSelection(selected: Boolean) {
        // Callbacks fire only on a real change, so rebinding an unchanged view stays silent.
        if (isSelected != selected) {
            isSelected = selected
            if (selected) {
                onSelected(this)
            } else {
                onDeselected(this)
            }
        }
    }
}
