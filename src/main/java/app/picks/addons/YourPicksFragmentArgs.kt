/*
 * Rebuilds the picks screen's navigation arguments from a Bundle. A missing key falls back to its
 * default: -1 for the cart id, false for shipIt, and an empty string for comments.
 */
package app.picks.addons

import android.os.Bundle
import androidx.navigation.NavArgs

data class YourPicksFragmentArgs(
  val shoppingCartId: Long = -1,
  val shipIt: Boolean = false,
  val comments: String = ""
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): YourPicksFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = YourPicksFragmentArgs::class.java.classLoader
            val shoppingCartId : Long
            if (bundle.containsKey("shoppingCartId")) {
                shoppingCartId = bundle.getLong("shoppingCartId")
            } else {
                shoppingCartId = -1
            }
            val shipIt : Boolean
            if (bundle.containsKey("shipIt")) {
                shipIt = bundle.getBoolean("shipIt")
            } else {
                shipIt = false
            }
            val comments : String
            if (bundle.containsKey("comments")) {
                // A key that is present but holds a null string throws IllegalArgumentException
                // instead of falling back to the empty default.
                comments = bundle.getString("comments") ?:
                        throw IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.")
            } else {
                comments = ""
            }
            return YourPicksFragmentArgs(shoppingCartId, shipIt, comments)
        }
    }
}
