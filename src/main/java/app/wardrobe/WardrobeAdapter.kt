/*
 * Feeds a RecyclerView with a fixed header row at position 0 followed by one row per entry of the
 * wardrobe's getAllItems(). getItemViewType marks position 0 as the header, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder binds either the header or the item at
 * position minus one. Row clicks go back through WardrobeClickListener: the header asks to add an
 * outfit, while item rows report a member-created item or its matching wardrobe item, along with
 * any outfits found for it. Assigning wardrobe redraws every row.
 */
package app.wardrobe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAddWardrobeItemBinding
import app.databinding.WardrobeItemBinding
import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.EntityType
import com.dalvobex.member.data.model.items.Item
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.data.model.items.wardrobe.Wardrobe
import com.dalvobex.member.data.model.items.wardrobe.WardrobeItem
import com.dalvobex.member.util.view.NetworkImageView

class WardrobeAdapter(
    private val clickListener: WardrobeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks the hosting screen implements; outfits arrives as null when no wardrobe is set or
     * when findOutfits does not return an ArrayList.
     */
    interface WardrobeClickListener {
        fun onWardrobeItemSelected(
            wardrobeItem: WardrobeItem,
            outfits: ArrayList<Outfit>?
        )

        fun onMemberItemSelected(
            item: Item,
            outfits: ArrayList<Outfit>?
        )

        fun onAddOutfitClicked()
    }

    /**
     * Header row shown at position 0; its whole view forwards clicks to onAddOutfitClicked, and
     * the clicked view itself is not used.
     */
    inner class HeaderViewHolder(binding: ItemAddWardrobeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onAddClicked(view: View) {
            clickListener.onAddOutfitClicked()
        }

        fun bind() {
            itemView.setOnClickListener { view: View ->
                onAddClicked(
                    view
                )
            }
        }
    }

    inner class ItemViewHolder(private val binding: WardrobeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Member-created items are reported as they are; any other item is first resolved through
         * findWardrobeItem and reported only if that lookup gives a result, so a click with no
         * wardrobe or no match does nothing.
         */
        private fun onItemClicked(
            item: Item,
            view: View
        ) {
            // Only pass the outfits on when they come back as an ArrayList
            val outfits = wardrobe?.findOutfits(item) as? ArrayList<Outfit>
            if (item.entityType === EntityType.MEMBER_CREATED_ITEM) {
                clickListener.onMemberItemSelected(item, outfits)
            } else {
                wardrobe?.findWardrobeItem(item)?.also {
                    clickListener.onWardrobeItemSelected(it, outfits)
                }
            }
        }

        private fun bindImage(item: Item) {
            // Member-created images are center-cropped to fill the thumbnail, while all other
            // items are fitted whole; the width always comes from the thumbnailWidth dimension
            // resource.
            val scalePolicy: NetworkImageView.ScalePolicy =
                if (item.entityType === EntityType.MEMBER_CREATED_ITEM) {
                    NetworkImageView.ScalePolicy.CENTER_CROP
                } else {
                    NetworkImageView.ScalePolicy.FIT
                }

            binding.itemImage.setImageWithWidth(
                item.getCloudinaryImage(),
                R.dimen.thumbnailWidth,
                scalePolicy
            )
        }

        fun bind(item: Item) {
            // The listener is replaced on every bind so a recycled holder reports the item it
            // currently shows, not the one it held before.
            itemView.setOnClickListener { view: View -> onItemClicked(item, view) }
            bindImage(item)
        }

    }

    /**
     * Assigning any value, null included, calls notifyDataSetChanged, so all rows rebind with no
     * per-item diffing.
     */
    var wardrobe: Wardrobe? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * With no wardrobe this is 1, so the header always shows; a wardrobe with 3 items gives 4
     * rows.
     */
    override fun getItemCount(): Int {
        // One extra row for the header
        return (wardrobe?.getAllItems()?.size ?: 0) + 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The type checks keep a holder from being bound with the wrong kind of data if its type
        // does not match the position.
        if (position == 0) {
            if (holder is HeaderViewHolder) {
                holder.bind()
            }
        } else if (holder is ItemViewHolder) {
            // Subtracting one skips the header, so position 1 shows item 0 and position 3 shows
            // item 2.
            wardrobe?.getAllItems()?.get(position - 1)?.also {
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type other than TYPE_HEADER gets the item layout; attachToRoot is false
        // because RecyclerView attaches the view itself.
        return if (viewType == TYPE_HEADER) {
            val binding =
                ItemAddWardrobeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            HeaderViewHolder(binding)
        } else {
            val binding = WardrobeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ItemViewHolder(binding)
        }
    }

    /**
     * Returns an Integer representing the item view type. Used to differentiate the header from regular view items.
     *
     * @param position The current position of the item in the RecyclerView.
     * @return An Integer representing the item view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

}
