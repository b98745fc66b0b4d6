/*
 * Shows add-on colour options in a RecyclerView and highlights one position. A row shows a swatch
 * image when the colour has one, or otherwise the first letter of the colour name. An overlay
 * marks unavailable colours. Clicking a row hands its option to the injected ItemCallback. The
 * adapter does not change the highlight itself; the caller moves it through setSelectedPosition.
 */
package addon.details

import lansalin.ProductWithOptionsFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorItemBinding
import app.dialogs.ViewVisibility
import app.selection.ItemCallback
import com.bumptech.glide.Glide
import com.dalvobex.member.R
import kotlin.ranges.IntRange

class ColorOptionAdapter(val clickListener: ItemCallback<ProductWithOptionsFragment.Node1>) :
    RecyclerView.Adapter<ColorOptionAdapter.ColorOptionViewHolder>() {

    /**
     * Starts at 0, so the first option appears highlighted until a caller sets another position.
     */
    private var selectedPosition = 0

    private var options: List<ProductWithOptionsFragment.Node1> = listOf()

    override fun onBindViewHolder(holder: ColorOptionViewHolder, position: Int) {
        holder.bindOption(options[position])
        // The highlight is recomputed on every bind, so recycled views never keep a stale selected
        // state.
        holder.itemView.isSelected = selectedPosition == position
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorOptionViewHolder {
        return ColorOptionViewHolder(
            ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The whole list is redrawn because the new list is not compared with the old one.
     */
    fun setOptions(value: List<ProductWithOptionsFragment.Node1>) {
        options = value
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Notifying the old position before reassigning it redraws both rows. For example, moving
        // from 2 to 5 rebinds row 2 as unselected and row 5 as selected.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    inner class ColorOptionViewHolder(
        private val binding: ColorItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds an option to the view.
         */
        fun bindOption(option: ProductWithOptionsFragment.Node1) {
            // The overlay is shown only when option.available is false.
            binding.colorNotAvailable.apply {
                visibility = if (!option.available) View.VISIBLE else View.GONE
            }

            // When this color doesn't have an image, show the first letter of its name.
            if (option.productColor.swatch?.url == null) {
                // Clearing any pending or finished Glide load keeps a recycled holder from showing
                // the previous colour's swatch.
                Glide.with(itemView.context).clear(binding.colorImage)
                // The slice takes only the first character, so "Navy" becomes "N".
                binding.colorName.text = option.productColor.color?.slice(IntRange(0, 0))
                ViewVisibility.show(binding.colorName)
            } else {
                ViewVisibility.hide(binding.colorName)

                // The dimension is converted to whole pixels so Glide decodes a square bitmap at
                // swatch size.
                val size = itemView.context.resources.getDimension(R.dimen.colorSwatchSize).toInt()
                Glide
                    .with(itemView.context)
                    .asBitmap()
                    .load(option.productColor.swatch?.url)
                    .override(size)
                    .centerCrop()
                    .into(binding.colorImage)
            }

            // The listener is replaced on every bind, so a recycled row always reports the option
            // it currently shows.
            itemView.setOnClickListener { clickListener.onItem(option) }
        }
    }
}
