/*
 * Reads the required outfit navigation argument from a Bundle and wraps it in a data class.
 * fromBundle throws when the key is missing, when the stored value is null, or when Outfit is
 * neither Parcelable nor Serializable.
 */
package app.outfit2

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dalvobex.member.data.model.items.outfit.Outfit

import java.io.Serializable

data class OutfitDetailsFragmentArgs(
    val outfit: Outfit
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutfitDetailsFragmentArgs {
            // Setting the class loader first lets the bundle unpack the custom Outfit class.
            bundle.setClassLoader(OutfitDetailsFragmentArgs::class.java.classLoader)
            val __outfit : Outfit?
            if (bundle.containsKey("outfit")) {
                // This type check runs only after the key is found.
                if (Parcelable::class.java.isAssignableFrom(Outfit::class.java) ||
                        Serializable::class.java.isAssignableFrom(Outfit::class.java)) {
                    __outfit = bundle.get("outfit") as Outfit?
                } else {
                    throw UnsupportedOperationException(Outfit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__outfit == null) {
                    throw IllegalArgumentException("Argument \"outfit\" is marked as non-null " +
                                "but was passed a null value.")
                }
            } else {
                // No default exists, so a bundle without "outfit" cannot produce arguments.
                throw IllegalArgumentException("Required argument \"outfit\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return OutfitDetailsFragmentArgs(__outfit)
        }
    }
}
