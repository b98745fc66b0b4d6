/*
 * Fills the RecyclerDialog with the R.array.states strings and passes itself to the adapter, so
 * tapping a row closes it.
 */
package ui.address

import androidx.recyclerview.widget.RecyclerView
import app.dialogs.RecyclerDialog
import com.dalvobex.member.R

class StatePickerDialog(private val stateClickedListener: StateAdapter.StateClickListener) :
    RecyclerDialog() {
    override fun createAdapter(): RecyclerView.Adapter<*> {
        return StateAdapter(resources.getStringArray(R.array.states).toList(), stateClickedListener, this)
    }
}
