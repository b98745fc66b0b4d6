/*
 * Drives a RecyclerView of color options. onCreateViewHolder inflates a row and wraps it in an
 * OptionViewHolder, and onBindViewHolder runs the base binding before bindOption fills the row. A
 * row shows the color name, then either a swatch image or the name's first letter, and, for
 * unavailable options, a message formatted with label. onSelected and onDeselected switch a row
 * between the selected swatch with a bold name and the unselected swatch with the regular font.
 * getItemText rebuilds a row's text from its views, so it depends on bindOption leaving the
 * message empty for available options. label is read only while binding, so set it before rows are
 * bound.
 */
package addon.details

import lansalin.ProductWithOptionsFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ViewVisibility
import app.databinding.ProductColorItemBinding
import app.selection.ItemCallback
import com.bumptech.glide.Glide
import com.dalvobex.member.R
import kotlin.ranges.IntRange
import typeface.BrandonFonts

/**
 * A list adapter for color options that shows each color's name and availability.
 */
class ColorInputAdapter(clickListener: ItemCallback<ProductWithOptionsFragment.Node1>) :
    BaseOptionAdapter<ProductWithOptionsFragment.Node1, ColorInputAdapter.OptionViewHolder>(clickListener) {

    /**
     * Holds the binding most recently inflated in onCreateViewHolder.
     */
    lateinit var binding: ProductColorItemBinding

    // Shown in the text of options that are not available.
    var label: String = "this size"

    /**
     * Binds the row view it is given rather than using the binding field, because that field may
     * belong to a different row.
     */
    override fun getItemText(itemView: View): String {
        val binding = ProductColorItemBinding.bind(itemView)
        val text = binding.colorText.text.toString()
        val notAvailableText = binding.colorNotAvailable.text.toString()
        // Available options give just the name; unavailable ones give "name - not-available text",
        // for example "Navy - " followed by the message built from label.
        return if (notAvailableText.isEmpty()) text else "$text - $notAvailableText"
    }

    /**
     * Reverses onSelected on the given row: it clears the swatch's selected state and puts the
     * name back in the regular font.
     */
    override fun onDeselected(itemView: View) {
        val binding = ProductColorItemBinding.bind(itemView)
        binding.colorSwatch.root.isSelected = false
        BrandonFonts.applyBrandonFont(binding.colorText)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // The base class binding runs before the option data is bound.
        super.onBindViewHolder(holder, position)

        // options is indexed by the adapter position, so position must lie within its bounds.
        holder.bindOption(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // The inflated binding is stored in the field and also handed to the new holder.
        ProductColorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).also { binding = it }
        // The holder keeps its own reference to the binding just stored; the field is overwritten
        // by the next inflate.
        return OptionViewHolder(binding)
    }

    /**
     * Works on whichever row view is passed, so any row of this list can be marked without going
     * through its holder.
     */
    override fun onSelected(itemView: View) {
        val binding = ProductColorItemBinding.bind(itemView)
        binding.colorSwatch.root.isSelected = true
        BrandonFonts.applyBrandonBoldFont(binding.colorText)
    }

    /**
     * Provides a view to display a list item and then binds it with data.
     */
    inner class OptionViewHolder(private val binding: ProductColorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * binding.run makes the holder's own binding the receiver, so colorText, colorSwatch and
         * root below are this row's views, not the adapter's binding field.
         */
        fun bindOption(option: ProductWithOptionsFragment.Node1) = binding.run {
            colorText.text = option.productColor.color

            // The crossed-out swatch marker and the text below it both follow option.available, so
            // they appear together.
            colorSwatch.colorNotAvailable.visibility = if (!option.available) View.VISIBLE else View.GONE

            colorNotAvailable.apply {
                visibility = if (!option.available) View.VISIBLE else View.GONE
                // Available options get an empty string, which getItemText reads as having no
                // not-available text.
                text = when {
                    // The label is the format argument of not_available_in_; with the default
                    // value, "this size" is inserted.
                    !option.available -> root.resources.getString(
                        R.string.not_available_in_,
                        label
                    )
                    else -> ""
                }
            }

            when {
                // The image branch is taken only when a swatch exists and its url is non-null; a
                // null swatch and a swatch with a null url both fall through to the letter.
                option.productColor.swatch?.url != null -> {
                    // Hides the letter so that a letter left from an earlier option does not stay
                    // visible on a reused holder.
                    ViewVisibility.hide(colorSwatch.colorName)

                    // The dimension is converted to whole pixels; override(size) uses it for both
                    // width and height, and centerCrop fills that square.
                    val size =
                        itemView.context.resources.getDimension(R.dimen.colorSwatchSize).toInt()
                    Glide
                        .with(
                            root.context
                        )
                        .asBitmap()
                        .load(option.productColor.swatch?.url)
                        .override(size)
                        .centerCrop()
                        .into(colorSwatch.colorImage)
                }
                else -> {
                    // Clearing cancels any pending load into this view and removes an image left
                    // from an earlier option, so the letter is not shown over an old swatch.
                    Glide.with(root.context).clear(colorSwatch.colorImage)
                    // Without a swatch image only the first character of the name is shown, and a
                    // null name leaves it null.
                    colorSwatch.colorName.text = option.productColor.color?.slice(IntRange(0, 0))
                    // Shows the letter again, undoing the hide that the image branch may have
                    // applied to this holder.
                    ViewVisibility.show(colorSwatch.colorName)
                }
            }
        }
    }
}
