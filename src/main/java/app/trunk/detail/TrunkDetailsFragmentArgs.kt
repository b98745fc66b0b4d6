/*
 * Holds the navigation argument for the trunk details screen: a shopping cart id that defaults to
 * -1 when none is supplied. fromBundle reads the id back from a Bundle, and equals, hashCode and
 * toString all depend on that one id.
 */
package app.trunk.detail

import android.os.Bundle
import androidx.navigation.NavArgs

class TrunkDetailsFragmentArgs(val shoppingCartId: Long = -1) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrunkDetailsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(TrunkDetailsFragmentArgs::class.java.classLoader)
            // A missing key yields -1, the same default as the constructor.
            val __shoppingCartId: Long = if (bundle.containsKey("shoppingCartId")) {
                bundle.getLong("shoppingCartId")
            } else {
                -1
            }
            return TrunkDetailsFragmentArgs(__shoppingCartId)
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TrunkDetailsFragmentArgs

        if (shoppingCartId != other.shoppingCartId) return false

        return true
    }

    override fun hashCode(): Int {
        return shoppingCartId.hashCode()
    }


    override fun toString(): String {
        return "TrunkDetailsFragmentArgs(" +
                "shoppingCartId=$shoppingCartId" +
                ")"
    }
}
