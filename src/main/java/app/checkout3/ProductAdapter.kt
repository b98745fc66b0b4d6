/*
 * Displays a list of products as images in a RecyclerView, one row per product, loading each row's
 * picture from the full URL of its first photo.
 */
package app.checkout3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CloudinaryImageBinding
import image.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.dalvobex.member.data.model.items.Product

class ProductAdapter() : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

  var products: List<Product> = emptyList<Product>()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onBindViewHolder(
    holder: ProductViewHolder,
    position: Int
  ) {
    holder.bind(products[position])
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ProductViewHolder {
    val binding: CloudinaryImageBinding =
        CloudinaryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return ProductViewHolder(binding)
  }

  override fun getItemCount(): Int = products.size

  class ProductViewHolder(private val binding: CloudinaryImageBinding) :
      RecyclerView.ViewHolder(binding.root) {
    fun bind(product: Product) {
      // If photos is null or empty, or the first photo has no full URL, nothing is loaded.
      // Otherwise the image is requested with Glide's centerInside option, which fits the whole
      // picture within the view.
      product.photos?.getOrNull(0)?.fullUrl?.let { fullUrl ->
        ImageLoader(binding.imageView).load(fullUrl, RequestOptions().centerInside())
      }
    }
  }
}
