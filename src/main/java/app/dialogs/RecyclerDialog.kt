/*
 * Builds the dialog's content in code as a single RecyclerView with a vertical
 * LinearLayoutManager, filled by a subclass's adapter.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A dialog holding one vertical list; subclasses supply its adapter.
 */
abstract class RecyclerDialog : DialogFragment() {

    /**
     * Called on each onCreateView, so a recreated view gets a new adapter instance.
     */
    abstract fun createAdapter(): RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = createAdapter()
        }
}
