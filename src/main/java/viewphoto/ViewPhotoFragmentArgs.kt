/*
 * Carries the single required CloudinaryImage argument for a photo-viewing screen as NavArgs.
 * Instances compare, hash and print by that image alone. fromBundle rebuilds the args from a
 * Bundle under the key "image" and throws instead of returning when the value cannot be used.
 */
package viewphoto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.data.model.CloudinaryImage
import java.io.Serializable

class ViewPhotoFragmentArgs(
  val image: CloudinaryImage ) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ViewPhotoFragmentArgs) return false
    if (image != other.image) return false
    return true
  }

  override fun hashCode(): Int {
    var result = image.hashCode()
    return result
  }

  override fun toString(): String {
    return "ViewPhotoFragmentArgs(" +
        "image=" + image +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewPhotoFragmentArgs {
      // Sets the bundle's class loader to this class's loader so that the stored image object can
      // be unmarshalled.
      bundle.classLoader = ViewPhotoFragmentArgs::class.java.classLoader
      val __image : CloudinaryImage?
      if (bundle.containsKey("image")) {
        // Checked by reflection at run time: the image type must be Parcelable or Serializable, or
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(CloudinaryImage::class.java) ||
            Serializable::class.java.isAssignableFrom(CloudinaryImage::class.java)) {
          __image = bundle.get("image") as CloudinaryImage?
        } else {
          throw UnsupportedOperationException(CloudinaryImage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that holds null is rejected just like an absent key; both cases throw
        // IllegalArgumentException.
        if (__image == null) {
          throw IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue")
      }
      return ViewPhotoFragmentArgs(__image)
    }
  }
}
