/*
 * Lists product links in a RecyclerView, with each row showing a ProductLink's text underlined
 * above its description. A tap on a row's link area passes the link's url to the
 * CareForClothingClickListener given at construction, so the host decides how to open it.
 * Assigning productLinks replaces the list and redraws every row.
 */
package app.itemdetails

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CareForClothingItemBinding
import com.dalvobex.member.data.model.items.stylevariant.ProductLink

class ProductLinkAdapter(private val listener: CareForClothingClickListener) :
    RecyclerView.Adapter<ProductLinkAdapter.ProductLinkViewHolder>() {

    /**
     * Implemented by whoever owns the adapter, and only ever called with a non-null url.
     */
    interface CareForClothingClickListener {
        fun onLinkClicked(url: String)
    }

    var productLinks: List<ProductLink> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ProductLinkViewHolder, position: Int) =
        holder.bind(productLinks[position])

    override fun getItemCount() = productLinks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductLinkAdapter.ProductLinkViewHolder {
        val binding = CareForClothingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductLinkViewHolder(binding)
    }

    inner class ProductLinkViewHolder(private val binding: CareForClothingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(productLink: ProductLink) {
            binding.linkText.apply {
                text = productLink.text
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }
            binding.descriptionText.text = productLink.description

            binding.careForClothingLink.setOnClickListener {
                // A link whose url is null leaves the row tappable, but tapping it does nothing.
                productLink.url?.let {
                    listener.onLinkClicked(it)
                }

            }
        }
    }

}
