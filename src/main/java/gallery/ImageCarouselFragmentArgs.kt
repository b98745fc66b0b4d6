/*
 * Reads the gallery fragment's navigation arguments from a Bundle. photos is required: a missing
 * key or a null value throws IllegalArgumentException, and a GalleryPhotos type that is neither
 * Parcelable nor Serializable throws UnsupportedOperationException. startPosition and scaleType
 * are optional ints with fixed defaults.
 */
package gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import java.io.Serializable

data class ImageCarouselFragmentArgs(val photos: GalleryPhotos, val startPosition: Int, val scaleType: Int) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImageCarouselFragmentArgs {
      // The class loader is set before get() so the Bundle can find the GalleryPhotos class while
      // unparcelling.
      bundle.setClassLoader(ImageCarouselFragmentArgs::class.java.classLoader)
      val __photos : GalleryPhotos?
      if (bundle.containsKey("photos")) {
        if (Parcelable::class.java.isAssignableFrom(GalleryPhotos::class.java) ||
            Serializable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
          __photos = bundle.get("photos") as GalleryPhotos?
        } else {
          throw UnsupportedOperationException(GalleryPhotos::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__photos == null) {
          throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
      }
      val __startPosition : Int
      if (bundle.containsKey("startPosition")) {
        __startPosition = bundle.getInt("startPosition")
      } else {
        // Without a startPosition key the carousel starts at index 0.
        __startPosition = 0
      }
      val __scaleType : Int
      if (bundle.containsKey("scaleType")) {
        __scaleType = bundle.getInt("scaleType")
      } else {
        // This fixed scaleType is used when the key is absent.
        __scaleType = 6
      }
      return ImageCarouselFragmentArgs(__photos, __startPosition, __scaleType)
    }
  }
}
