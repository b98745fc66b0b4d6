/*
 * Rebuilds the navigation arguments for a page screen from a Bundle, requiring a non-null "pageId"
 * string and rejecting a missing key or a null value with IllegalArgumentException.
 */
package app.brinenia

import android.os.Bundle
import androidx.navigation.NavArgs

data class BrineNiaFragmentArgs(
        val pageId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrineNiaFragmentArgs {
            // Sets the bundle's class loader so its values can be read back with this app's
            // classes.
            bundle.classLoader = BrineNiaFragmentArgs::class.java.classLoader
            val __pageId : String?
            if (bundle.containsKey("pageId")) {
                __pageId = bundle.getString("pageId")
                if (__pageId == null) {
                    throw IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue")
            }
            return BrineNiaFragmentArgs(__pageId)
        }
    }
}
