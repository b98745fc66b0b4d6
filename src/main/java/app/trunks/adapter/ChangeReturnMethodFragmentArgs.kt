/*
 * Holds the cart id passed to the change-return-method screen and rebuilds it from a navigation
 * Bundle, defaulting to -1.
 */
package app.trunks.adapter

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeReturnMethodFragmentArgs(
    val shoppingCartId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeReturnMethodFragmentArgs {
            bundle.setClassLoader(ChangeReturnMethodFragmentArgs::class.java.classLoader)
            val __shoppingCartId : Long
            // Bundle.getLong returns 0 for a missing key, so this check is what makes an absent id
            // come out as -1.
            if (bundle.containsKey("shoppingCartId")) {
                __shoppingCartId = bundle.getLong("shoppingCartId")
            } else {
                __shoppingCartId = -1L
            }
            return ChangeReturnMethodFragmentArgs(__shoppingCartId)
        }
    }
}
