/*
 * Setting the adapter gives it a TextProvider and makes a click open showList. showList puts a
 * RecyclerView over that adapter into an AlertDialog and keeps the dialog. When the adapter
 * reports a choice through the provider, the text goes into the inflated text view and the dialog
 * closes. showText can also be called directly to preset the text.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SpinnerTextBinding
import app.selection.SelectableAdapter

/**
 * A spinner-looking text field: shows the text a [TextProvider] (a selectable adapter) sends it.
 */
class TCSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = SpinnerTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds only the latest dialog, which is the one the provider closes; with no dialog yet, the
     * provider's dismiss does nothing.
     */
    private var dialog: AlertDialog? = null

    /**
     * The list this spinner picks from: a click shows it in a dialog, and the picked item's text
     * comes back through [TextProvider], which also closes the dialog.
     */
    var adapter: SelectableAdapter<*>? = null
        set(value) {
            field = value
            value?.setTextProvider(object : TextProvider {
                override fun showText(text: String) {
                    this@TCSpinner.showText(text)
                    dialog?.dismiss()
                }
            })
            setOnClickListener { showList() }
        }

    fun showText(text: String) {
        binding.textView.text = text
    }

    private fun showList() {
        // A new list view is made on each click, and the spinner's adapter is attached to it
        // again.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TCSpinner.adapter
        }
        dialog = AlertDialog.Builder(context).setView(list).show()
    }

    /**
     * Receives the text of the selected item.
     */
    interface TextProvider {
        fun showText(text: String)
    }
}
