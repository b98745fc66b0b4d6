/*
 * Carries the email navigation argument for an account creation reason screen; fromBundle rebuilds
 * it from a Bundle, and equals, hashCode and toString depend only on email.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

class AccountCreationReasonFragmentArgs(
    val email: String = ""

) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCreationReasonFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = AccountCreationReasonFragmentArgs::class.java.classLoader
            // A missing "email" key gives the default "", while a key present with a null value
            // throws IllegalArgumentException instead of falling back to the default.
            val __navArg_email: String = if (bundle.containsKey("email")) {
                bundle.getString("email") ?: throw IllegalArgumentException(
                    "Argument \"email\" is marked as non-null but was passed a null value."
                )
            } else {
                ""
            }
            return AccountCreationReasonFragmentArgs(
                email = __navArg_email
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountCreationReasonFragmentArgs) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        return "AccountCreationReasonFragmentArgs(email=$email)"
    }
}
