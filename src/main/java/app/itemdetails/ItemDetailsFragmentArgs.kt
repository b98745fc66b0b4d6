/*
 * Reads the item details screen's one argument, styleVariantId, out of a navigation Bundle, and
 * fails fast when it is absent or null.
 */
package app.itemdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class ItemDetailsFragmentArgs(
  val styleVariantId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ItemDetailsFragmentArgs {
        bundle.setClassLoader(ItemDetailsFragmentArgs::class.java.classLoader)
        val __styleVariantId : String?
        if (bundle.containsKey("styleVariantId")) {
            __styleVariantId = bundle.getString("styleVariantId")
            if (__styleVariantId == null) {
                throw IllegalArgumentException("Argument \"styleVariantId\" is marked as non-null but was passed a null value.")
            }
        } else {
            throw IllegalArgumentException("Required argument \"styleVariantId\" is missing and does not have an android:defaultValue")
        }
        return ItemDetailsFragmentArgs(__styleVariantId)
      }
  }
}
