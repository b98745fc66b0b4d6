/*
 * Builds NavDirections for two navigation actions: opening a product photo gallery and opening a
 * link in a web view. Each factory wraps its values in a private data class, which supplies the
 * action ID and packs the values into a Bundle when navigation asks for its arguments.
 */
package addon.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import java.io.Serializable

class GalleryDirections {
    companion object {
        /**
         * By default the gallery opens at the first photo, and scaleType takes the value 6 when
         * the caller passes none.
         */
        fun createOnProductImageClicked(photos: GalleryPhotos, startPosition: Int = 0,
                scaleType: Int = 6): NavDirections = OnProductImageClicked(photos,
                startPosition, scaleType)

        fun createOnWebViewLinkClicked(url: String, title: String):
                NavDirections = OnWebViewLinkClicked(url, title)
    }

    private data class OnProductImageClicked(
        val photos: GalleryPhotos,
        val startPosition: Int,
        val scaleType: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onProductImageClicked
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is stored with
            // putParcelable.
            val isPhotos = Parcelable::class.java.isAssignableFrom(GalleryPhotos::class.java)
            val isPhotosS = Serializable::class.java.isAssignableFrom(GalleryPhotos::class.java)

            when {
                isPhotos -> result.putParcelable("photos", photos as Parcelable)
                isPhotosS -> result.putSerializable("photos", photos as Serializable)
                else -> throw UnsupportedOperationException(GalleryPhotos::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // These keys must match the argument names the gallery destination reads back.
            result.putInt("startPosition", startPosition)
            result.putInt("scaleType", scaleType)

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

            // Both strings are stored as given under the keys "url" and "title".
            result.putString("url", this.url)
            result.putString("title", this.title)

            return result
        }
    }
}
