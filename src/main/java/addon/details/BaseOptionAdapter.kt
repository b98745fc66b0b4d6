package addon.details

import androidx.recyclerview.widget.RecyclerView
import app.selection.ItemCallback
import app.selection.SelectableAdapter

/**
 * A generic base adapter for option adapters.
 */
abstract class BaseOptionAdapter<Option, VH : RecyclerView.ViewHolder>(
    protected val optionListener: ItemCallback<Option>

) : SelectableAdapter<VH>(optionListener) {

    /**
     * Each assignment of a list notifies a full data change.
     */
    var options: List<Option> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {

        return options.size
    }

    /**
     * Delivers the item at the given position to the given focus listener.
     */
    override fun dispatchPosition(position: Int) {
        super.dispatchPosition(position)
        // The position must index into options; the base dispatch runs before the listener
        // receives the option.
        optionListener.onItem(options[position])
    }

}
