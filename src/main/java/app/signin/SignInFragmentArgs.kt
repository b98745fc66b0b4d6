/*
 * Reads the sign-in screen's navigation arguments from a Bundle into a typed value object.
 * fromBundle requires ocpFlow and rejects a userEmail key whose value is null. ocpAccessToken and
 * customerId stay null when missing.
 */
package app.signin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.start.welcome.findcustomer.signin.OcpFlow
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SignInFragmentArgs(
    val ocpFlow: OcpFlow,
    val userEmail: String,
    val ocpAccessToken: String?,
    val customerId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInFragmentArgs {
            // Sets the class loader so the bundle can unmarshal the ocpFlow value using this app's
            // classes.
            bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
            // userEmail is optional and falls back to an empty string
            val userEmail: String?
            if (bundle.containsKey("userEmail")) {
                userEmail = bundle.getString("userEmail")
                if (userEmail == null) {
                    throw IllegalArgumentException("Argument \"userEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                userEmail = ""
            }
            val ocpFlow: OcpFlow?
            if (bundle.containsKey("ocpFlow")) {
                // This tests OcpFlow's class, not the stored value, so for a given build it either
                // always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(OcpFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(OcpFlow::class.java)
                ) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    ocpFlow = bundle.get("ocpFlow") as OcpFlow?
                } else {
                    throw UnsupportedOperationException(
                        OcpFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (ocpFlow == null) {
                    throw IllegalArgumentException("Argument \"ocpFlow\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing ocpFlow is an error because, unlike the other keys, it has no default.
                throw IllegalArgumentException("Required argument \"ocpFlow\" is missing and does not have an android:defaultValue")
            }
            val ocpAccessToken: String? =
                if (bundle.containsKey("ocpAccessToken")) bundle.getString("ocpAccessToken") else null
            val customerId: String? =
                if (bundle.containsKey("customerId")) bundle.getString("customerId") else null
            return SignInFragmentArgs(ocpFlow, userEmail, ocpAccessToken, customerId)
        }
    }
}
