/*
 * Holds the arguments for a preview screen and rebuilds them from a navigation Bundle. braveVia
 * and shoppingCartGlobalId are required: a missing key or a null value throws
 * IllegalArgumentException. shoppingCartId and salesOrderId are optional and fall back to -1 when
 * their key is absent.
 */
package app.trunk.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.io.Serializable

data class BraveViaPreviewArgs(
    val braveVia: ExtendedBraveVia,
    val shoppingCartGlobalId: String,
    val shoppingCartId: Long,
    val salesOrderId: Long,
) : NavArgs {
    /**
     * The label printed differs from the class name. Only the field values here come from this
     * instance.
     */
    override fun toString(): String {
        return "PreviewProductDetailsFragmentArgs(braveVia=" + braveVia + ", shoppingCartGlobalId=" + shoppingCartGlobalId +
            ", shoppingCartId=" + shoppingCartId + ", salesOrderId=" + salesOrderId + ")"
    }

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    companion object {
        /**
         * JvmStatic lets Java callers use BraveViaPreviewArgs.fromBundle directly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveViaPreviewArgs {
            // The class loader is set before any read so that ExtendedBraveVia can be
            // unmarshalled from the bundle.
            bundle.classLoader = BraveViaPreviewArgs::class.java.classLoader
            return BraveViaPreviewArgs(
                if (bundle.containsKey("braveVia")) {
                    // The type check runs only when the key exists, so a missing key still gives
                    // the missing-argument error.
                    if (!Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java) && !Serializable::class.java.isAssignableFrom(
                            ExtendedBraveVia::class.java,
                        )
                    ) {
                        throw UnsupportedOperationException(ExtendedBraveVia::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // The cast is to a nullable type, so a key that is present but holds null
                    // reaches the non-null error instead of failing the cast.
                    bundle["braveVia"] as ExtendedBraveVia?
                        ?: throw IllegalArgumentException("Argument \"braveVia\" is marked as non-null but was passed a null value.")
                } else {
                    // No default value exists for this argument, so leaving it out of the Bundle
                    // always fails.
                    throw IllegalArgumentException("Required argument \"braveVia\" is missing and does not have an android:defaultValue")
                },
                if (bundle.containsKey("shoppingCartGlobalId")) {
                    // shoppingCartGlobalId is required and non-null, with the same
                    // present-but-null and missing cases as braveVia.
                    bundle.getString("shoppingCartGlobalId")
                        ?: throw IllegalArgumentException("Argument \"shoppingCartGlobalId\" is marked as non-null but was passed a null value.")
                } else {
                    // Missing and null cases are reported with different messages so the cause is
                    // clear.
                    throw IllegalArgumentException("Required argument \"shoppingCartGlobalId\" is missing and does not have an android:defaultValue")
                },
                if (bundle.containsKey("shoppingCartId")) {
                    // Example: a Bundle holding shoppingCartId 42 but no salesOrderId gives
                    // shoppingCartId 42 and salesOrderId -1.
                    bundle.getLong("shoppingCartId")
                } else {
                    -1L
                },
                if (bundle.containsKey("salesOrderId")) {
                    bundle.getLong("salesOrderId")
                } else {
                    -1L
                },
            )
        }
    }
}
