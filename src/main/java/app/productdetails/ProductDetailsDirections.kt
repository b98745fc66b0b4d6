/*
 * Builds the navigation actions used from product details: one opens a photo gallery at a start
 * position, and the other opens a web link with a title. The constructor and both action classes
 * are private, so callers can only get them as NavDirections from the companion factories. Each
 * action pairs a fixed action id with a Bundle whose string keys must match the destination's
 * argument names.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import java.io.Serializable

class ProductDetailsDirections private constructor() {
    private data class OnProductImageClicked(
        val photos: GalleryPhotos,
        val startPosition: Int,
        val scaleType: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onProductImageClicked

        @Suppress("CAST_NEVER_SUCCEEDS")
            override fun getArguments(): Bundle {
                val result = Bundle()
                // The check runs on GalleryPhotos' class when arguments are built. Parcelable is
                // tried first, so a class implementing both interfaces is stored as Parcelable,
                // and a class implementing neither throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    result.putParcelable("photos", this.photos as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    result.putSerializable("photos", this.photos as Serializable)
                } else {
                    throw UnsupportedOperationException(GalleryPhotos::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("startPosition", this.startPosition)
                result.putInt("scaleType", this.scaleType)
                return result
            }
    }

    private data class OnWebViewLinkClicked(
        val url: String,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onWebViewLinkClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun toProductImageClicked(
            photos: GalleryPhotos,
            startPosition: Int = 0,
            scaleType: Int = 6
        ): NavDirections = OnProductImageClicked(photos, startPosition, scaleType)

        /**
         * Neither argument has a default, so callers must supply both the url and the title.
         */
        fun toWebViewLinkClicked(url: String, title: String): NavDirections =
                OnWebViewLinkClicked(url, title)
    }
}
