/*
 * Builds the sheet's content in code as a single RecyclerView with a vertical LinearLayoutManager,
 * filled by the adapter a subclass returns.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet holding one vertical list; subclasses supply its adapter.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Called on each onCreateView, so a recreated view gets a new adapter instance.
     */
    abstract fun createAdapter(): RecyclerView.Adapter<*>

    /**
     * The container is not used, and no layout params are set on the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = createAdapter()
        }
}
