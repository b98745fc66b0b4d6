/*
 * Builds NavDirections for two navigation actions: a zoom view of GalleryPhotos, and a web view of
 * a URL with a title. Both direction classes are private, so callers must go through the
 * DirectionsFactory companion. Each class packs its values into a Bundle under fixed keys and
 * defines value equality over those same values.
 */
package gallery.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import java.io.Serializable

class GalleryDirections {

    private class ZoomDirections(
            private val photos: GalleryPhotos,
            private val startPosition: Int,
            private val scaleType: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onZoomClicked

        /**
         * The keys photos, startPosition and scaleType must match the argument names the
         * onZoomClicked destination reads.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The check is made against the GalleryPhotos type, not the runtime object, so the
            // same branch is taken every call. An unsupported type fails only when the arguments
            // are requested.
            if (Parcelable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                bundle.putParcelable("photos", photos as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                bundle.putSerializable("photos", photos as Serializable)
            } else {
                throw UnsupportedOperationException(GalleryPhotos::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putInt("startPosition", startPosition)
            bundle.putInt("scaleType", scaleType)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZoomDirections) return false

            if (photos != other.photos) return false
            if (startPosition != other.startPosition) return false
            if (scaleType != other.scaleType) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same fields that equals compares, using the usual 31 multiplier, so
            // equal directions hash alike.
            var result = photos.hashCode()
            result = 31 * result + startPosition.hashCode()
            result = 31 * result + scaleType.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnZoomClicked(photos=$photos, startPosition=$startPosition, scaleType=$scaleType)"
        }
    }

    private class WebViewLinkDirections(
            private val url: String,
            private val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onWebViewLinkClicked

        /**
         * Both strings are stored under the url and title keys; because the parameters are
         * non-null, neither value is ever null.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GalleryDirections.WebViewLinkDirections) return false

            if (url != other.url) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnWebViewLinkClicked(url=$url, title=$title)"
        }
    }

    companion object DirectionsFactory {
        /**
         * When omitted, startPosition defaults to 0 and scaleType defaults to 6.
         */
        fun zoomDirections(photos: GalleryPhotos, startPosition: Int = 0, scaleType: Int = 6): NavDirections {
            return ZoomDirections(photos, startPosition, scaleType)
        }

        /**
         * Returns the NavDirections interface type so callers never see the private class.
         */
        fun webViewLinkDirections(url: String, title: String): NavDirections {
            return WebViewLinkDirections(url, title)
        }
    }
}
