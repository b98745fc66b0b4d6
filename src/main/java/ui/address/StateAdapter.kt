/*
 * Shows state names in a RecyclerView. Tapping a row passes that name to the StateClickListener
 * and then dismisses the StatePickerDialog that owns the list, so a single tap both chooses a
 * state and closes the picker.
 */
package ui.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StateListItemBinding

class StateAdapter (
    private val list: List<String>,
    private val stateClickedListener: StateClickListener,
    private val dialog: StatePickerDialog
) : RecyclerView.Adapter<StateAdapter.StateViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        val binding = StateListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StateViewHolder(binding)
    }

    inner class StateViewHolder(
        private val binding: StateListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(state: String) {
            binding.textView.text = state
            // The click listener is set again on every bind because holders are recycled. Without
            // that, a reused row would report the name it showed before.
            itemView.setOnClickListener {
                // The listener runs before dismiss, so it receives the state while the dialog is
                // still showing.
                stateClickedListener.onStateSelected(state)
                dialog.dismiss()
            }
        }

    }

    interface StateClickListener {
        fun onStateSelected(state: String)
    }
}
