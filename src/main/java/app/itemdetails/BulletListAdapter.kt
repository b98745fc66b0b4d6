/*
 * Shows a list of strings in a RecyclerView, each row inflated from ItemDetailBinding2 and
 * prefixed with a bullet character. Assigning items swaps in the whole list, and binding reads the
 * string at the row's position.
 */
package app.itemdetails

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailBinding2

class BulletListAdapter: RecyclerView.Adapter<BulletListAdapter.BulletViewHolder>() {

    var items: List<String> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BulletViewHolder {
        val binding = ItemDetailBinding2.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return BulletViewHolder(binding)
    }

    inner class BulletViewHolder(private val binding: ItemDetailBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(text: String) {
            // For example, "Cotton" is shown as "• Cotton".
            binding.textView.text = "\u2022 $text"
        }
    }
}
