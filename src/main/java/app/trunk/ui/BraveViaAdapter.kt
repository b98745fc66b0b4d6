/*
 * A RecyclerView adapter that shows SwapProduct rows, each with an image, vendor name, formatted
 * retail price and an optional stylist pick label, and passes the tapped row's id to the
 * constructor callback. Assigning items replaces the whole list and redraws every row.
 * stylistPickEnabled is only read when a row is bound, so changing it alone does not update rows
 * already on screen.
 */
package app.trunk.ui

import lansalin.SwapProduct
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StyleSwapItemBinding
import com.dalvobex.member.R
import image.ImageLoader

class BraveViaAdapter(val onItemClickListener: (styleSwapId: String) -> Unit) :
    RecyclerView.Adapter<BraveViaAdapter.ItemViewHolder>() {
    var items: List<SwapProduct> = listOf()
        set(value) {
            field = value
            // Nothing is diffed, so every visible row is rebound, even for one changed item.
            notifyDataSetChanged()
        }
    var stylistPickEnabled = false

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Only the first item can carry the stylist pick label
        val isStylistPick = stylistPickEnabled && position == 0
        // Example: with stylistPickEnabled true, position 0 shows the label and positions 1 and
        // later hide it.
        holder.bind(items[position], isStylistPick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = StyleSwapItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val binding: StyleSwapItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SwapProduct, isStylistPick: Boolean) {
            // The image is loaded only when the product colour has a default image with a URL.
            item.productColor.defaultImage?.url?.let {
                ImageLoader(binding.itemImage.imageView).load(it)
            }
            binding.itemVendorName.text = item.style.vendorName
            binding.itemPrice.text =
                binding.root.context.getString(R.string.trunk_item_price, item.retailPrice.toString())
            // The label is set both ways because holders are recycled, so a reused row must hide a
            // label it showed before.
            binding.stylistPickLabel.isVisible = isStylistPick

            // The listener is set again on every bind, so a click reports the id of the item bound
            // at that moment.
            binding.root.setOnClickListener {
                onItemClickListener(item.id)
            }
        }
    }
}
