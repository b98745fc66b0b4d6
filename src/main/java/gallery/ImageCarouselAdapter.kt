/*
 * Shows a list of image URLs as RecyclerView pages and loads each one through ImageLoader into the
 * slide's image and progress views. Setting images redraws every page, and a tap reports the page
 * position to the optional listener.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SlideImageBinding
import app.productdetails.OnPositionSelectedListener
import com.bumptech.glide.request.RequestOptions
import image.ImageLoader

class ImageCarouselAdapter(
    private val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    private val clickListener: OnPositionSelectedListener? = null
) : RecyclerView.Adapter<ImageCarouselAdapter.ImageViewHolder>() {

    var images: List<String> = listOf()
        set(value) {
            field = value
            // Every replacement refreshes all rows, since no diff is computed.
            notifyDataSetChanged()
        }

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(images[position])
        // The listener is set again on each bind, so the captured position matches the item just
        // bound.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = SlideImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    private fun onItemClick(position: Int) { clickListener?.onPositionSelected(position) }

    inner class ImageViewHolder(private val binding: SlideImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(imageUrl: String) {
            // Maps the adapter's scale type onto the matching Glide transform; any other scale
            // type, such as FIT_XY, leaves the options unchanged.
            val options = with(RequestOptions()) {
                when (scaleType) {
                    ImageView.ScaleType.CENTER_CROP -> centerCrop()
                    ImageView.ScaleType.CENTER_INSIDE -> centerInside()
                    ImageView.ScaleType.FIT_CENTER -> fitCenter()
                    else -> this
                }
            }
            ImageLoader(binding.imageView, binding.progressBar).load(imageUrl, options)
        }
    }

}
