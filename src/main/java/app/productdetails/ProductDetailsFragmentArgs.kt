package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.io.Serializable

data class ProductDetailsFragmentArgs(
    val braveVia: ExtendedBraveVia,
    val salesOrderId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
            // The bundle needs the app's class loader before braveVia can be unmarshalled into
            // its own class.
            bundle.classLoader = ProductDetailsFragmentArgs::class.java.classLoader
            val __salesOrderId : Long
            if (bundle.containsKey("salesOrderId")) {
                __salesOrderId = bundle.getLong("salesOrderId")
            } else {
                // An absent salesOrderId becomes -1, so callers can leave it out.
                __salesOrderId = -1
            }
            val __braveVia : ExtendedBraveVia?
            if (bundle.containsKey("braveVia")) {
                // braveVia can only be read if its class is Parcelable or Serializable; otherwise
                // this throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java) ||
                        Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                    __braveVia = bundle.get("braveVia") as ExtendedBraveVia?
                } else {
                    throw UnsupportedOperationException(ExtendedBraveVia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // braveVia is required and non-null. Both a null value and a missing key throw
                // IllegalArgumentException.
                if (__braveVia == null) {
                    throw IllegalArgumentException("Argument \"braveVia\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"braveVia\" is missing and does not have an android:defaultValue")
            }
            return ProductDetailsFragmentArgs(__braveVia, __salesOrderId)
        }
    }
}
