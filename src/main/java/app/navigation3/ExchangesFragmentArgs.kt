/*
 * Rebuilds the exchanges screen's arguments from a navigation Bundle. fromBundle reads the two
 * Long IDs first, then requires a non-null braveVia and throws IllegalArgumentException when it is
 * absent or null. The class loader has to be set on the bundle before any of these reads.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.io.Serializable

/**
 * Navigation arguments for the exchanges screen: braveVia is required, and both IDs are optional.
 */
data class ExchangesFragmentArgs(
    val braveVia: ExtendedBraveVia,
    val shoppingCartId: Long,
    val salesOrderId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExchangesFragmentArgs {
            // Without this class loader the bundle cannot unparcel ExtendedBraveVia.
            bundle.classLoader = ExchangesFragmentArgs::class.java.classLoader
            // An absent key gives -1, while a key that is present keeps its stored value,
            // including 0.
            val __shoppingCartId : Long
            if (bundle.containsKey("shoppingCartId")) {
                __shoppingCartId = bundle.getLong("shoppingCartId")
            } else {
                __shoppingCartId = -1
            }
            val __salesOrderId : Long
            if (bundle.containsKey("salesOrderId")) {
                __salesOrderId = bundle.getLong("salesOrderId")
            } else {
                __salesOrderId = -1
            }
            // braveVia has no default, so a missing key throws here.
            if (!bundle.containsKey("braveVia")) {
                throw IllegalArgumentException("Required argument \"braveVia\" is missing and does not have an android:defaultValue")
            }
            // This checks the declared class rather than the stored value, so it throws only if
            // ExtendedBraveVia implements neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                throw UnsupportedOperationException(ExtendedBraveVia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast throws ClassCastException if some other type was stored under braveVia.
            val __braveVia : ExtendedBraveVia?
            __braveVia = bundle.get("braveVia") as ExtendedBraveVia?
            if (__braveVia == null) {
                // A braveVia key that is present but holds null fails here rather than at the
                // missing-key check.
                throw IllegalArgumentException("Argument \"braveVia\" is marked as non-null but was passed a null value.")
            }
            return ExchangesFragmentArgs(__braveVia, __shoppingCartId, __salesOrderId)
        }
    }
}
