/*
 * Shows a list of outfit items as a grid of photos; setItems replaces the whole list and redraws
 * every row, and each row only loads its item's image.
 */
package app.outfit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OutfitGridItemBinding
import com.dalvobex.member.data.model.items.outfit.OutfitItem
import com.dalvobex.member.util.view.NetworkImageView

class OutfitItemAdapter: RecyclerView.Adapter<OutfitItemAdapter.ItemViewHolder>() {

    /**
     * Starts empty, so the adapter reports no rows until setItems is called.
     */
    private var outfitItems: List<OutfitItem> = emptyList()

    fun setItems(items: List<OutfitItem>){
        outfitItems = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(outfitItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            OutfitGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int =
        outfitItems.size


    class ItemViewHolder(
        private val binding: OutfitGridItemBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(outfitItem: OutfitItem) {
            // The image is scaled with the FIT policy; an OutfitItem with no item passes null as
            // the image through the safe call.
            binding.photo.setImage(outfitItem.item?.getCloudinaryImage(), NetworkImageView.ScalePolicy.FIT)
        }
    }
}
