/*
 * Shows a selectable list under a header text in a dialog pinned to the bottom of the screen,
 * spanning its full width and 70% of its height. onCreate inflates the layout, sizes the window,
 * then attaches the adapter and scrolls to the adapter's selected position when it reports one.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogListBinding
import app.selection.SelectableAdapter
import com.dalvobex.member.R

class HeaderListDialog(
    context: Context,
    private val headerText: String,
    private val adapter: SelectableAdapter<out RecyclerView.ViewHolder>
) : Dialog(context, R.style.FullscreenDialog) {

    private lateinit var binding: DialogListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        binding.titleView.text = headerText

        // Dialog styling
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels

        // Example: on a 2000-pixel-high display the dialog is 1400 pixels high, since the height
        // comes from system display metrics.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (screenHeight * 0.7f).toInt())
        window?.setGravity(Gravity.BOTTOM)

        // RecyclerView
        binding.recyclerView.adapter = adapter
        adapter.getSelectedPosition()?.let { position ->
            binding.recyclerView.scrollToPosition(position)
        }
    }

    companion object
}
