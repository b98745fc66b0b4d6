/*
 * Lists ExtendedBraveVia rows through the shared TrunkInvoiceViewHolder and reports a tap anywhere
 * on a row to one BraveViaClickListener. setItems swaps the whole list and redraws every row.
 */
package app.trunks.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BraveViaViewBinding2
import app.bravevia.TrunkInvoiceViewHolder
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

class TrunkListAdapter(private val itemClickListener: BraveViaClickListener) :
    RecyclerView.Adapter<TrunkListAdapter.TrunkListViewHolder>() {

    private var items: List<ExtendedBraveVia> = listOf()

    /**
     * The holder is typed as TrunkListViewHolder, so unlike TrunkActionsAdapter, no type check is
     * needed before binding.
     */
    override fun onBindViewHolder(holder: TrunkListViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrunkListViewHolder =
        TrunkListViewHolder(
            BraveViaViewBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    fun setItems(value: List<ExtendedBraveVia>) {
        items = value
        notifyDataSetChanged()
    }

    inner class TrunkListViewHolder(binding: BraveViaViewBinding2) :
        TrunkInvoiceViewHolder(binding) {

        fun bind(braveVia: ExtendedBraveVia) {
            super.bindBraveVia(braveVia.value)
            // The listener is set on itemView, so the whole row is clickable. Rebinding a recycled
            // row replaces its previous listener.
            itemView.setOnClickListener {
                itemClickListener.onItemClicked(braveVia)
            }
        }
    }
}
