/*
 * Shows a list of outfits in a RecyclerView, optionally followed by one hint footer. setOutfits
 * swaps in the whole list and redraws everything. The item count and view type work out the
 * footer's slot from that list, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Outfit taps go to the optional listener.
 */
package app.outfit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HintFooterBinding
import app.databinding.OutfitItemBinding
import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.outfit.Outfit

class OutfitAdapter(
    private val listener: OutfitClickListener?,
    private val showFooter: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var outfits: List<Outfit> = emptyList()

    fun setOutfits(outfits: List<Outfit>) {
        this.outfits = outfits
        notifyDataSetChanged()
    }

    /**
     * With the footer on, 3 outfits give 4 rows: positions 0 to 2 are outfits and 3 is the footer;
     * an empty list still shows the footer alone.
     */
    override fun getItemCount(): Int = if (showFooter) outfits.size + 1 else outfits.size

    // The footer (view type 1) sits right after the last outfit.
    override fun getItemViewType(position: Int): Int {
        return if (position == outfits.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type picks the branch, so the footer row never indexes into the outfit list.
        if (holder is OutfitViewHolder)
            holder.bind(outfits[position])
        else if (holder is FooterViewHolder)
            holder.bindFooter()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0)
            OutfitViewHolder(
                OutfitItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        else
            FooterViewHolder(
                HintFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

    inner class OutfitViewHolder(
        private val binding: OutfitItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(outfit: Outfit) {
            binding.rootCard.setOutfit(outfit)

            // The listener is set again on every bind so that a recycled row reports its current
            // outfit; with no listener, a tap does nothing.
            itemView.setOnClickListener { listener?.onOutfitClick(outfit) }
        }
    }

    inner class FooterViewHolder(
        private val binding: HintFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindFooter() {
            binding.hintTitle.text = itemView.context.getString(R.string.need_more_oufits)
            binding.hintBody.text = itemView.context.getString(R.string.outfit_empty_state_body)
        }
    }

    interface OutfitClickListener {
        fun onOutfitClick(outfit: Outfit)
    }

    companion object
}
