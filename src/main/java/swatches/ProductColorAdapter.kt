/*
 * Lists color options as rows showing a swatch, a label and a not-available note, built on
 * SelectableAdapter. The selection hooks restyle a row by binding to the view passed in, switching
 * between the selected state with a bold font and the normal state. getItemText rebuilds a row's
 * text from its views. bindSwatch sends a label built from the data through dispatchText. Both
 * kinds of text include selectedSize whenever an option is unavailable.
 */
package swatches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductColorItemBinding
import app.dialogs.ViewVisibility
import app.selection.PositionListener
import app.selection.SelectableAdapter
import com.bumptech.glide.Glide
import com.dalvobex.member.R
import com.dalvobex.member.DalvoBexApplication
import typeface.BrandonFonts

class ProductColorAdapter(focusListener: PositionListener) : SelectableAdapter<ProductColorAdapter.ProductColorViewHolder>(focusListener) {
  var items: List<ColorOption> = ArrayList<ColorOption>()
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  /**
   * This holds only the most recently inflated row. onSelected, onDeselected and getItemText act
   * on the row of the itemView they are given.
   */
  lateinit var binding: ProductColorItemBinding

  /**
   * Read only when rows bind or labels are built, so rows keep the old size text until they are
   * rebound.
   */
  var selectedSize = "this size"

  /**
   * Given label "Navy", isNotAvailable true and selectedSize "M", this yields "Navy - " plus the
   * not_available_in_ string formatted with "M"; a null label starts as empty.
   */
  private fun buildLabel(swatch: ColorOption): String {
    var label = swatch.label ?: ""

    if (swatch.isNotAvailable) {
      val text = DalvoBexApplication.app.resources
        .getString(R.string.not_available_in_, selectedSize)

      label += " - $text"
    }

    return label
  }

  override fun onDeselected(itemView: View) {
      // Binding the given view here works on any row, whereas the binding field holds only the
      // latest inflated row.
      val binding = ProductColorItemBinding.bind(itemView)
      binding.colorSwatch.root.isSelected = false
      BrandonFonts.applyBrandonFont(binding.colorText)
  }

  override fun onSelected(itemView: View) {
      val binding = ProductColorItemBinding.bind(itemView)
      binding.colorSwatch.root.isSelected = true
      BrandonFonts.applyBrandonBoldFont(binding.colorText)
  }

  public override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemText(itemView: View): String {
    val binding = ProductColorItemBinding.bind(itemView)
    // The text comes from what the row currently displays, so it matches the last bind of that
    // view.
    val colorText = binding.colorText.text

    val notAvailableText = binding.colorNotAvailable.text.toString()

    // The note is empty for available options, which leaves just the label.
    return if (notAvailableText.isNotEmpty()) "$colorText - $notAvailableText" else colorText.toString()
  }

  override fun onBindViewHolder(holder: ProductColorViewHolder, position: Int) {
    // SelectableAdapter's binding runs before the row content is filled.
    super.onBindViewHolder(holder, position)

    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup,
                                  viewType: Int): ProductColorViewHolder {
    // This overwrites the field on every inflation.
    binding = ProductColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return ProductColorViewHolder(binding)
  }

  fun bindSwatch(item: ColorOption) {
    dispatchText(buildLabel(item))
  }

  inner class ProductColorViewHolder(private val binding: ProductColorItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ColorOption) {
      binding.colorText.text = item.label

      // Two indicators are toggled together: the mark on the swatch and the text note beside the
      // label.
      binding.colorSwatch.colorNotAvailable.visibility =
        if (item.isNotAvailable) View.VISIBLE else View.GONE

      binding.colorNotAvailable.visibility =
        if (item.isNotAvailable) View.VISIBLE else View.GONE

      binding.colorNotAvailable.text = if (item.isNotAvailable) {
        // This uses the same string and selectedSize as buildLabel, so the row text and the
        // dispatched label agree.
        binding.root.resources.getString(R.string.not_available_in_, selectedSize)
      } else {
        ""
      }

      if (item.photo?.fullUrl == null) {
        Glide.with(binding.root.context).clear(binding.colorSwatch.colorImage)
        // With no photo, the swatch shows the label's first character instead, and the text is
        // null when the label is null.
        binding.colorSwatch.colorName.text = item.label?.slice(0..0)
        ViewVisibility.show(binding.colorSwatch.colorName)
      } else {
        ViewVisibility.hide(binding.colorSwatch.colorName)

        val size = itemView.context.resources.getDimension(R.dimen.colorSwatchSize).toInt()

        Glide.with(binding.root.context)
          .asBitmap()
          .load(item.photo?.fullUrl)
          .override(size)
          .centerCrop()
          .into(binding.colorSwatch.colorImage)
      }
    }
  }
}
