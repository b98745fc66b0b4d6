/*
 * Rebuilds the confirm-preview screen's arguments from a navigation Bundle, falling back to the
 * constructor defaults for any key that is absent.
 */
package app.checkout

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmPreviewFragmentArgs(
  val shoppingCartId: Long = -1,
  val shipIt: Boolean = false,
  val comments: String = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmPreviewFragmentArgs {
      // Sets the class loader before any value is read, so the bundle unpacks with this class's
      // loader.
      bundle.setClassLoader(ConfirmPreviewFragmentArgs::class.java.classLoader)
      val __shoppingCartId : Long
      if (bundle.containsKey("shoppingCartId")) {
        __shoppingCartId = bundle.getLong("shoppingCartId")
      } else {
        __shoppingCartId = -1
      }
      val __shipIt : Boolean
      if (bundle.containsKey("shipIt")) {
        __shipIt = bundle.getBoolean("shipIt")
      } else {
        __shipIt = false
      }
      val __comments : String?
      if (bundle.containsKey("comments")) {
        __comments = bundle.getString("comments")
        // A present key that holds null is rejected rather than defaulted; only a missing key
        // yields the empty string.
        if (__comments == null) {
          throw IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.")
        }
      } else {
        __comments = ""
      }
      return ConfirmPreviewFragmentArgs(__shoppingCartId, __shipIt, __comments)
    }
  }
}
