/*
 * Builds the navigation actions that leave the product gallery screen. Each companion factory
 * wraps its arguments in a private NavDirections class that reports a fixed action id and packs
 * the arguments into a Bundle under string keys. Callers only see the NavDirections type, so the
 * receiving destination must read back the same keys ("photos", "startPosition", "scaleType",
 * "url", "title"). Equality and hashing cover every argument, so two directions built from equal
 * arguments compare equal.
 */
package app.dashboard.swap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import java.io.Serializable

class ProductGalleryDirections {
    private class ProductImageClickedDirections(
        private val photos: GalleryPhotos,
        private val startPosition: Int,
        private val scaleType: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onProductImageClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check uses the declared class GalleryPhotos, not the runtime object, so the
                // same branch is taken on every call; if that type implements neither interface,
                // every call throws.
                if (Parcelable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    result.putParcelable("photos", this.photos as Parcelable?)
                }
                else if (Serializable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    result.putSerializable("photos", this.photos as Serializable?)
                }
                else {
                    throw UnsupportedOperationException(
                        "${GalleryPhotos::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Both ints are stored as given, with no range check.
                result.putInt("startPosition", this.startPosition)
                result.putInt("scaleType", this.scaleType)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductImageClickedDirections) return false

            return photos == other.photos &&
                    startPosition == other.startPosition &&
                    scaleType == other.scaleType
        }

        /**
         * Combines the field hashes with multiplier 31, e.g. field hashes 1, 2 and 3 give
         * (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int =
            (photos.hashCode() * 31 + startPosition.hashCode()) * 31 + scaleType.hashCode()

        override fun toString(): String {
            return "OnProductImageClicked(photos=$photos, startPosition=$startPosition, " +
                    "scaleType=$scaleType)"
        }
    }

    private class WebViewLinkClickedDirections(
        private val url: String,
        private val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onWebViewLinkClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebViewLinkClickedDirections) return false

            return url == other.url &&
                    title == other.title
        }

        override fun hashCode(): Int =
            url.hashCode() * 31 + title.hashCode()

        override fun toString(): String =
            "OnWebViewLinkClicked(url=$url, title=$title)"
    }

    companion object {
        /**
         * When omitted, startPosition is 0 and scaleType is 6; both are passed unchanged into the
         * Bundle.
         */
        fun onProductImageClicked(
            photos: GalleryPhotos,
            startPosition: Int = 0,
            scaleType: Int = 6
        ): NavDirections = ProductImageClickedDirections(photos, startPosition, scaleType)

        /**
         * Both strings are required and non-null, and they are stored under "url" and "title".
         */
        fun onWebViewLinkClicked(url: String, title: String): NavDirections =
            WebViewLinkClickedDirections(url, title)
    }
}
