/*
 * Shows featured photo items in a RecyclerView, with one inflated icon block per item showing the
 * photo's title and image. Assigning photos replaces the whole list. Each row is then filled by
 * PhotoViewHolder.bind with the item at its adapter position.
 */
package app.brinenia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrunkIconBlockBinding
import com.dalvobex.member.data.model.trunkpage.featured.PagePhotoItem
import com.dalvobex.member.util.view.NetworkImageView

class FeaturedPhotosAdapter : RecyclerView.Adapter<FeaturedPhotosAdapter.PhotoViewHolder>() {

    inner class PhotoViewHolder(
        private val binding: TrunkIconBlockBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(gridItem: PagePhotoItem) {
            binding.text.text = gridItem.photo.title

            binding.image.setImage(
                gridItem.photo.info.cloudinaryImage,
                NetworkImageView.ScalePolicy.FIT
            )
        }
    }

    var photos = listOf<PagePhotoItem>()
    set(value) {
        field = value
        // notifyDataSetChanged rebinds every row without diffing, so changing even one item
        // redraws the whole list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(photos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return PhotoViewHolder(
            TrunkIconBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return photos.size
    }
}
