/*
 * Renders a list of strings as rows in a RecyclerView, with each row's text prefixed by a bullet
 * character. Setting items swaps the list and refreshes all rows at once.
 */
package app.productdetails

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductDetailItemBinding

class BulletListAdapter : RecyclerView.Adapter<BulletListAdapter.BulletViewHolder>() {

    inner class BulletViewHolder(
        private val binding: ProductDetailItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The bullet is joined to the text in a string literal rather than taken from a resource,
         * which is why the hard-coded text lint warning is suppressed.
         */
        @SuppressLint("SetTextI18n")
        fun bind(text: String) {
            binding.titleText.text = "• $text"
        }
    }

    /**
     * The list starts empty, so getItemCount returns zero until items is set.
     */
    var items: List<String> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletViewHolder {
        return BulletViewHolder(
            ProductDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
