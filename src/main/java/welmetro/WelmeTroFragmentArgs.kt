/*
 * Rebuilds the destination arguments from a Bundle, with shoppingCartId falling back to -1 when
 * the key is absent.
 */
package welmetro

import android.os.Bundle
import androidx.navigation.NavArgs

data class WelmeTroFragmentArgs(
    val shoppingCartId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WelmeTroFragmentArgs {
            bundle.classLoader = WelmeTroFragmentArgs::class.java.classLoader
            // getLong alone would return 0 for a missing key, which is why the key is checked
            // first.
            return WelmeTroFragmentArgs(shoppingCartId = if(bundle.containsKey("shoppingCartId")) { bundle.getLong("shoppingCartId") } else { -1L })
        }
    }
}
