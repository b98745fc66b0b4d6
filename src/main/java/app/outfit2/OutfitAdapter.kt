/*
 * Feeds a RecyclerView with the items of an outfit, building a view holder from a binding and
 * binding one OutfitItem per row. Each row shows the item's image at a fixed aspect ratio, and a
 * row tap is passed to the OutfitItemClickListener given at construction. New data arrives only
 * through setItems, which replaces the list and redraws everything.
 */
package app.outfit2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvobex.member.data.model.items.outfit.OutfitItem
import com.dalvobex.member.util.view.NetworkImageView

import app.databinding.OutfitItemBinding2 as OutfitItemBinding

/**
 * Displays the items of an outfit.
 */
class OutfitAdapter(
    private val itemClickListener: OutfitItemClickListener
) : RecyclerView.Adapter<OutfitAdapter.OutfitViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items: List<OutfitItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutfitViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = OutfitItemBinding.inflate(layoutInflater, parent, false)
        return OutfitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OutfitViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(value: List<OutfitItem>) {
        items = value
        // The whole list is refreshed with no diffing, so each call rebinds every visible row.
        notifyDataSetChanged()
    }

    inner class OutfitViewHolder(private val binding: OutfitItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(outfitItem: OutfitItem) {
            binding.photoView.apply {
                // Example: a ratio of 1.35 on a 100-pixel-wide view gives a height of about 74
                // pixels.
                setWidthToHeightRatio(1.35f)
                // When outfitItem.item is null, null is passed on as the image.
                setImage(outfitItem.item?.getCloudinaryImage(), NetworkImageView.ScalePolicy.FIT)
            }
            // The listener is reset on every bind, so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener {  handleItemClick(outfitItem, it) }
        }

        private fun handleItemClick(outfitItem: OutfitItem, view: View) {
            itemClickListener.onOutfitItemClicked(outfitItem)
        }
    }

    interface OutfitItemClickListener {
        fun onOutfitItemClicked(outfitItem: OutfitItem)
    }
}
