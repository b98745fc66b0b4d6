/*
 * Drives a RecyclerView of size options: each row shows the size and, when the option is
 * unavailable, a message formatted with colorText. Rows are created in onCreateViewHolder, and
 * onBindViewHolder fills them through OptionViewHolder.bind after the base binding. Selecting a
 * row only swaps the size text between bold and regular fonts. getItemText reads a row's text back
 * from its views, so it relies on bind writing an empty message for available options.
 */
package addon.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lansalin.ProductWithOptionsFragment.Node
import app.databinding.ItemProductInputSizeBinding
import app.selection.ItemCallback
import com.dalvobex.member.R
import typeface.BrandonFonts

/**
 * Unlike ColorInputAdapter, selection here changes only the font; no swatch or selected state is
 * touched.
 */
class SizeInputAdapter(
    clickListener: ItemCallback<Node>
) : BaseOptionAdapter<Node, SizeInputAdapter.OptionViewHolder>(clickListener) {
    /**
     * Holds the binding most recently inflated in onCreateViewHolder; onSelected, onDeselected and
     * getItemText read the row of the itemView they are passed.
     */
    lateinit var binding: ItemProductInputSizeBinding
    /**
     * Inserted into the not-available message at bind time, so a change shows only on rows bound
     * afterwards.
     */
    var colorText = "this color"
    override fun onDeselected(itemView: View) {
        BrandonFonts.applyBrandonFont(ItemProductInputSizeBinding.bind(itemView).sizeText)
    }

    override fun onSelected(itemView: View) {
        BrandonFonts.applyBrandonBoldFont(ItemProductInputSizeBinding.bind(itemView).sizeText)
    }

    override fun getItemText(itemView: View): String {
        val binding = ItemProductInputSizeBinding.bind(itemView)
        val size = binding.sizeText.text.toString()
        val availability = binding.sizeNotAvailableText.text.toString()
        // Available rows carry an empty availability text (see bind), so they yield just the size;
        // otherwise e.g. "M - " plus the message.
        return if (availability.isNotEmpty()) "$size - $availability" else size
    }

    /**
     * The base binding runs first, then the holder is filled from options[position], so position
     * must be within options.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The field is replaced on every inflate; each holder keeps the binding it was created
        // with.
        binding = ItemProductInputSizeBinding.inflate(layoutInflater, parent, false)
        return OptionViewHolder(binding)
    }

    inner class OptionViewHolder(private val binding: ItemProductInputSizeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Visibility and text both follow option.available on every bind, so a reused holder never
         * keeps the previous option's message.
         */
        fun bind(option: Node) {
            binding.sizeText.text = option.productSize.size
            binding.sizeNotAvailableText.visibility =
                if (!option.available) View.VISIBLE else View.GONE
            // Cleared for available options so that getItemText drops the suffix on a reused
            // holder.
            binding.sizeNotAvailableText.text =
                if (!option.available) binding.root.resources.getString(R.string.not_available_in_,
                    colorText) else ""
        }
    }
}
