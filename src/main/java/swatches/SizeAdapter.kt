/*
 * Lists size options as rows with a size value and a sold-out note, built on SelectableAdapter.
 * The selection hooks switch the size text between bold and normal fonts by binding to whatever
 * row view they receive. getItemText rebuilds a row's text from its views. bindSize dispatches a
 * label built from the data. Both use selectedColor in the note for sold-out sizes.
 */
package swatches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProductInputSizeBinding
import app.selection.PositionListener
import app.selection.SelectableAdapter
import com.dalvobex.member.R
import com.dalvobex.member.DalvoBexApplication
import typeface.BrandonFonts

class SizeAdapter(focusListener: PositionListener): SelectableAdapter<SizeAdapter.SizeViewHolder>(focusListener) {
  var items: List<SizeOption> = ArrayList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  /**
   * This holds only the most recently inflated row. onSelected, onDeselected and getItemText use
   * the row of the itemView they are given.
   */
  lateinit var binding: ItemProductInputSizeBinding

  /**
   * Read only when rows bind or labels are built, so changing it affects rows only after they are
   * rebound.
   */
  var selectedColor = "this color"

  /**
   * Given value "M", isSoldOut true and selectedColor "Navy", this yields "M - " plus the
   * not_available_in_ string formatted with "Navy".
   */
  private fun buildLabel(size: SizeOption): String {
    var label = size.value

    if (size.isSoldOut) {
      val text = DalvoBexApplication.app.resources
        .getString(R.string.not_available_in_, selectedColor)

      label += " - $text"
    }

    return label
  }

  override fun onDeselected(itemView: View) {
    // Binding the passed view restyles that row, not the row held in the binding field.
    BrandonFonts.applyBrandonFont(ItemProductInputSizeBinding.bind(itemView).sizeText)
  }

  override fun onSelected(itemView: View) {
    BrandonFonts.applyBrandonBoldFont(ItemProductInputSizeBinding.bind(itemView).sizeText)
  }

  public override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemText(itemView: View): String {
    val binding = ItemProductInputSizeBinding.bind(itemView)
    val sizeText = binding.sizeText.text

    val notAvailableText = binding.sizeNotAvailableText.text.toString()

    // For a sold-out row showing "M", this returns "M - " followed by the note text.
    return if (notAvailableText.isNotEmpty()) "$sizeText - $notAvailableText" else sizeText.toString()
  }

  override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
    // SelectableAdapter's binding runs before the size fields are set.
    super.onBindViewHolder(holder, position)

    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup,
                                  viewType: Int): SizeViewHolder {
    // This replaces the field on each inflation.
    binding = ItemProductInputSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return SizeViewHolder(binding)
  }

  /**
   * Only the option's data is used here, not a bound row.
   */
  fun bindSize(item: SizeOption) {
    dispatchText(buildLabel(item))
  }

  inner class SizeViewHolder(private val binding: ItemProductInputSizeBinding)
    : RecyclerView.ViewHolder(binding.root) {
    
    fun bind(item: SizeOption) {
      binding.sizeText.text = item.value

      binding.sizeNotAvailableText.visibility =
        if (item.isSoldOut) View.VISIBLE else View.GONE

      // The text is empty whenever isSoldOut is false, so getItemText then adds no suffix.
      binding.sizeNotAvailableText.text = if (item.isSoldOut) {
        binding.root.resources.getString(R.string.not_available_in_, selectedColor)
      } else {
        ""
      }
    }
  }
}
