/*
 * Builds the navigation action that opens the product image gallery. onProductImageClicked wraps
 * the photos, start index and scale type in a private NavDirections. Its getArguments packs them
 * into a Bundle under the fixed keys photos, startPosition and scaleType.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import java.io.Serializable

class ProductImageDirections private constructor() {
    companion object {
        /**
         * startPosition defaults to 0, the first photo, and scaleType defaults to 6.
         */
        fun onProductImageClicked(photos: GalleryPhotos, startPosition: Int = 0, scaleType: Int = 6): NavDirections = OnProductImageClicked(photos, startPosition, scaleType)
    }

    private data class OnProductImageClicked(
        val photos: GalleryPhotos,
        val startPosition: Int,
        val scaleType: Int) : NavDirections {

        override fun getActionId(): Int = R.id.onProductImageClicked
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Photos are stored as Parcelable when the class implements it, otherwise as
                // Serializable. A class with neither throws when the arguments are built, not when
                // the directions are created.
                if (Parcelable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    result.putParcelable("photos", this.photos as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    result.putSerializable("photos", this.photos as Serializable)
                } else {
                    throw UnsupportedOperationException(GalleryPhotos::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("startPosition", this.startPosition)
                result.putInt("scaleType", this.scaleType)
                return result
            }
    }
}
