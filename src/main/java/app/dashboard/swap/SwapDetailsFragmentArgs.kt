/*
 * Rebuilds the swap details screen's arguments from a navigation Bundle and holds them as
 * immutable values. fromBundle is the entry point: styleSwapId is required and must be non-null,
 * while the two cart ids fall back to -1 when their keys are absent. Equality and hashing cover
 * all three fields.
 */
package app.dashboard.swap

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

class SwapDetailsFragmentArgs(
    val styleSwapId: String,
    val shoppingCartId: Long,
    val shoppingCartItemId: Long
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwapDetailsFragmentArgs) return false

        return styleSwapId == other.styleSwapId &&
                shoppingCartId == other.shoppingCartId &&
                shoppingCartItemId == other.shoppingCartItemId
    }

    /**
     * Uses the same multiply-by-31 chain as equals uses fields, so equal args always hash equally.
     */
    override fun hashCode(): Int {
        var result = styleSwapId.hashCode()
        result = 31 * result + shoppingCartId.hashCode()
        result = 31 * result + shoppingCartItemId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwapDetailsFragmentArgs(styleSwapId=$styleSwapId, shoppingCartId=$shoppingCartId, shoppingCartItemId=$shoppingCartItemId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SwapDetailsFragmentArgs {
            // Sets the loader before any read so that values unparcelled from the bundle resolve
            // through this class's loader.
            bundle.classLoader = SwapDetailsFragmentArgs::class.java.classLoader
            // A missing key yields -1, while a present key returns the stored long, even if it is
            // 0.
            val shoppingCartId: Long = if (bundle.containsKey("shoppingCartId")) {
                bundle.getLong("shoppingCartId")
            } else -1
            val shoppingCartItemId: Long = if (bundle.containsKey("shoppingCartItemId")) {
                bundle.getLong("shoppingCartItemId")
            } else -1
            // A missing key and a key mapped to null both throw IllegalArgumentException, with
            // different messages, so fromBundle never returns args without an id.
            if (bundle.containsKey("styleSwapId")) {
                val styleSwapId: String? = bundle.getString("styleSwapId")
                if (styleSwapId == null) {
                    throw IllegalArgumentException("Argument \"styleSwapId\" is marked as non-null but was passed a null value.")
                }
                return SwapDetailsFragmentArgs(styleSwapId, shoppingCartId, shoppingCartItemId)
            } else {
                throw IllegalArgumentException("Required argument \"styleSwapId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
