/*
 * Shows a list of ExtendedBraveVia rows, each bound through the shared TrunkInvoiceViewHolder. One
 * listener receives both row taps and details taps. setItems replaces the list and redraws
 * everything, and items are read only at bind time.
 */
package app.trunks.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReturnItemBinding
import app.bravevia.TrunkInvoiceViewHolder
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

class TrunkActionsAdapter(private val itemClickListener: BraveViaDetailsListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ExtendedBraveVia> = listOf()

    /**
     * The list reference is kept as given rather than copied. notifyDataSetChanged rebinds every
     * visible row, without item animations.
     */
    fun setItems(value: List<ExtendedBraveVia>) {
        items = value
        notifyDataSetChanged()
    }

    inner class TrunkActionsViewHolder(private val binding: ReturnItemBinding) :
        TrunkInvoiceViewHolder(binding) {

        fun bind(braveVia: ExtendedBraveVia) {
            // The base class binds the wrapped value. This method adds the two click handlers,
            // which pass the full ExtendedBraveVia rather than its value.
            super.bindBraveVia(braveVia.value)
            binding.braveViaView.root.setOnClickListener { itemClickListener.onItemClicked(braveVia) }
            binding.updateFeedbackButton.setOnClickListener { itemClickListener.onItemDetailsClicked(braveVia) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns TrunkActionsViewHolder, so this check always passes in
        // this adapter.
        if (holder is TrunkActionsViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TrunkActionsViewHolder(
            ReturnItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
