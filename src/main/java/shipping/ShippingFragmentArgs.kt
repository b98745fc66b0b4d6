/*
 * fromBundle reads the "isCalledForResult" boolean into selectionMode. Because the key differs
 * from the property's name, a sender writing "selectionMode" would leave the mode false.
 */
package shipping

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The screens that open the address list (AppDirections.shipping, onSelectAddress) pass the mode
 * under "isCalledForResult"; a missing key means the plain list.
 */
data class ShippingFragmentArgs(
    val selectionMode: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShippingFragmentArgs {
            bundle.classLoader = ShippingFragmentArgs::class.java.classLoader
            return ShippingFragmentArgs(bundle.getBoolean("isCalledForResult", false))
        }
    }
}
