/*
 * Shows color options as swatch rows, drawing each from its photo through Glide or, when it has no
 * photo, from the first character of its label. Clicks only report the row position to
 * clickListener. The highlighted row changes through setSelectedPosition, which sets
 * selectedPosition and redraws the affected rows so that onBindViewHolder can set isSelected.
 */
package swatches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorItemBinding
import app.dialogs.ViewVisibility
import app.selection.PositionListener
import com.bumptech.glide.Glide
import com.dalvobex.member.R

class ColorSwatchAdapter(val clickListener: PositionListener)
  : RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder>() {

    /**
     * Assigning a list redraws every row, because no per-item diff is done.
     */
    var items: List<ColorOption> = ArrayList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
      return items.size
    }

    override fun onBindViewHolder(holder: SwatchViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.isSelected = selectedPosition == position
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder {
      val binding = ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

      return SwatchViewHolder(binding)
    }

    fun setSelectedPosition(position: Int) {
        // The old row is notified before the index changes and the new row after, so both are
        // rebound and the old one loses isSelected.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // The cast requires the RecyclerView to use a LinearLayoutManager.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
    }

    inner class SwatchViewHolder(private val binding: ColorItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val swatch = items[position]

            binding.colorNotAvailable.visibility = if (swatch.isNotAvailable) View.VISIBLE else View.GONE

            val visibility = ViewVisibility

            if (swatch.photo?.fullUrl == null) {
                // Clearing first cancels any photo load still pending for this recycled view, so
                // an earlier image cannot arrive over the letter.
                Glide.with(itemView.context).clear(binding.colorImage)
                binding.colorImage.setImageDrawable(null)
                binding.colorName.text = swatch.label?.slice(0..0)

                visibility.show(binding.colorName)
            } else {
                visibility.hide(binding.colorName)

                // The dimension is converted to pixels and truncated, then used as the decoded
                // bitmap size.
                val size = itemView.context.resources.getDimension(R.dimen.colorSwatchSize).toInt()

                Glide.with(itemView.context)
                    .asBitmap()
                    .load(swatch.photo?.fullUrl)
                    .override(size)
                    .centerCrop()
                    .into(binding.colorImage)
            }

            // The lambda captures the position from bind time, so clicks report that index until
            // the row is rebound.
            itemView.setOnClickListener {
                onItemClick(this@ColorSwatchAdapter, position, it)
            }
        }

        private fun onItemClick(adapter: ColorSwatchAdapter,
                                position: Int,
                                view: View?) {
            adapter.clickListener.onPosition(position)
        }
    }
}
