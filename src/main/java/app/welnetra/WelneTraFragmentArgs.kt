/*
 * Holds the two navigation arguments a destination receives, a cart id and a CRM flag, and
 * rebuilds them from a Bundle with fromBundle. Any key missing from the Bundle falls back to the
 * constructor's default, so an empty Bundle yields -1 and false.
 */
package app.welnetra

import android.os.Bundle
import androidx.navigation.NavArgs

data class WelneTraFragmentArgs(
        val shoppingCartId: Long = -1,
        val isNavigationToCRMRequired: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WelneTraFragmentArgs {
            bundle.classLoader = WelneTraFragmentArgs::class.java.classLoader
            val __shoppingCartId : Long
            // The key is checked first because getLong would return 0, not -1, for an absent key.
            if (bundle.containsKey("shoppingCartId")) {
                __shoppingCartId = bundle.getLong("shoppingCartId")
            } else {
                __shoppingCartId = -1
            }
            val __isNavigationToCRMRequired : Boolean
            if (bundle.containsKey("isNavigationToCRMRequired")) {
                __isNavigationToCRMRequired = bundle.getBoolean("isNavigationToCRMRequired")
            } else {
                __isNavigationToCRMRequired = false
            }
            return WelneTraFragmentArgs(__shoppingCartId, __isNavigationToCRMRequired)
        }
    }
}
