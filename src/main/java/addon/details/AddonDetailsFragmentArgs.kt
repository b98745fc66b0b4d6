/*
 * Rebuilds the add-on details screen's navigation arguments from a Bundle, using the keys
 * "shoppingCartGlobalId", "addonId" and "selectedAddons". All three are required and non-null. A
 * missing key or a null value throws IllegalArgumentException naming that argument, so fromBundle
 * either returns a complete object or fails. The two IDs are read as strings, and the selected
 * add-ons are read back as a Parcelable or Serializable AppliedAddons.
 */
package addon.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.dashboard.trunks.preview.picks.details.AppliedAddons
import java.io.Serializable

/**
 * Arguments passed to the add-on details screen through navigation.
 */

data class AddonDetailsFragmentArgs(
    val shoppingCartGlobalId: String,
    val addonId: String,
    val selectedAddons: AppliedAddons
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddonDetailsFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal AppliedAddons
            // with the app's own classes rather than the framework's.
            bundle.classLoader = AddonDetailsFragmentArgs::class.java.classLoader
            val __shoppingCartGlobalId : String?
            if (bundle.containsKey("shoppingCartGlobalId")) {
                __shoppingCartGlobalId = bundle.getString("shoppingCartGlobalId")
                if (__shoppingCartGlobalId == null) {
                    throw IllegalArgumentException("Argument \"shoppingCartGlobalId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shoppingCartGlobalId\" is missing and does not have an android:defaultValue")
            }
            val __addonId : String?
            if (bundle.containsKey("addonId")) {
                __addonId = bundle.getString("addonId")
                if (__addonId == null) {
                    throw IllegalArgumentException("Argument \"addonId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"addonId\" is missing and does not have an android:defaultValue")
            }
            val __selectedAddons : AppliedAddons?
            if (bundle.containsKey("selectedAddons")) {
                // This check looks at the type, not the stored value. If AppliedAddons were
                // neither Parcelable nor Serializable, every bundle that contains the key would
                // throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AppliedAddons::class.java) ||
                        Serializable::class.java.isAssignableFrom(AppliedAddons::class.java)) {
                    __selectedAddons = bundle.get("selectedAddons") as AppliedAddons?
                } else {
                    throw UnsupportedOperationException(AppliedAddons::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedAddons == null) {
                    throw IllegalArgumentException("Argument \"selectedAddons\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAddons\" is missing and does not have an android:defaultValue")
            }
            // The locals are smart-cast to non-null here, because each null path above has already
            // thrown.
            return AddonDetailsFragmentArgs(__shoppingCartGlobalId, __addonId, __selectedAddons)
        }
    }
}
