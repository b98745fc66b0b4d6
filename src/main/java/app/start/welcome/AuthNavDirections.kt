/*
 * Builds the navigation actions for the welcome sign-in and sign-up screens. The companion factory
 * is the only way to create them, and it returns plain NavDirections, so callers never see the
 * private classes. Each private class pairs one action id with a Bundle whose keys are the
 * argument names the destination reads. Each class also implements equals, hashCode and toString
 * over those same fields, so two actions with equal arguments compare equal. No instance holds
 * shared or mutable state; each one is a fixed value.
 */
package app.start.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.start.welcome.findcustomer.signin.OcpFlow
import java.io.Serializable

class AuthNavDirections {
    /**
     * Each function only forwards its arguments to the matching private class. The return type is
     * widened to NavDirections so the concrete classes can stay private.
     */
    companion object AuthNavDirectionsFactory {
        fun oldSignInDirections(userEmail: String): NavDirections =
            OldSignInDirections(userEmail)

        fun oldSignUpDirections(email: String): NavDirections =
            OldSignUpDirections(email)

        /**
         * The defaults let a caller pass only the flow. userEmail then becomes an empty string,
         * while the token and customer id stay null and are later written to the Bundle as null
         * entries.
         */
        fun signInDirections(
            ocpFlow: OcpFlow,
            userEmail: String = "",
            ocpAccessToken: String? = null,
            customerId: String? = null
        ): NavDirections =
            SignInDirections(ocpFlow, userEmail, ocpAccessToken, customerId)

        /**
         * Unlike signInDirections, both values are required and non-null here.
         */
        fun storeProfileDirections(userEmail: String, ocpAccessToken: String): NavDirections =
            StoreProfileDirections(userEmail, ocpAccessToken)

        fun webViewLinkDirections(url: String, title: String): NavDirections =
            WebViewLinkDirections(url, title)
    }

    private class WebViewLinkDirections(

        private val url: String,
        private val title: String

    ) : NavDirections {
        override fun getActionId(): Int = R.id.onWebViewLinkClicked

        /**
         * The keys "url" and "title" must match the argument names of the destination reached
         * through onWebViewLinkClicked, or that destination will not find the values.
         */
        override fun getArguments(): Bundle =
            Bundle().apply {
                putString("url", url)
                putString("title", title)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebViewLinkDirections) return false
            if (url != other.url) return false
            if (title != other.title) return false
            return true
        }

        /**
         * This is the usual 31-based combination. With a url hash of 2 and a title hash of 5, the
         * result is 31 * 2 + 5 = 67, so equal fields always give equal hashes, as equals requires.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnWebViewLinkClicked(url=$url, title=$title)"
        }
    }

    private class SignInDirections(

        private val ocpFlow: OcpFlow,
        private val userEmail: String,
        private val ocpAccessToken: String?,
        private val customerId: String?

    ) : NavDirections {
        override fun getActionId(): Int = R.id.onSignInClicked

        override fun getArguments(): Bundle =
            Bundle().apply {
                putString("userEmail", userEmail)
                // The check runs against the OcpFlow class, not the passed value, so every call
                // takes the same branch. An enum is Serializable on the JVM, so it lands in the
                // second branch unless it also implements Parcelable.
                if (Parcelable::class.java.isAssignableFrom(OcpFlow::class.java)) {
                    putParcelable("ocpFlow", ocpFlow as Parcelable) } else
                    if (Serializable::class.java.isAssignableFrom(OcpFlow::class.java)) {
                        putSerializable("ocpFlow", ocpFlow as Serializable) } else {
                        // This is thrown from getArguments, so the failure shows up when
                        // navigation reads the arguments, not when the directions object is
                        // created.
                        throw UnsupportedOperationException("${OcpFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        ) }
                // A null token or customer id is stored as a null entry under its key rather than
                // left out of the Bundle.
                putString("ocpAccessToken", ocpAccessToken)
                putString("customerId", customerId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignInDirections) return false
            if (ocpFlow != other.ocpFlow) return false
            if (userEmail != other.userEmail) return false
            if (ocpAccessToken != other.ocpAccessToken) return false
            if (customerId != other.customerId) return false
            return true
        }

        override fun hashCode(): Int {
            // A null optional field adds 0 to the hash, which matches equals treating two nulls as
            // equal.
            var result = ocpFlow.hashCode()
            result = 31 * result + userEmail.hashCode()
            result = 31 * result + (ocpAccessToken?.hashCode() ?: 0)
            result = 31 * result + (customerId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnSignInClicked(ocpFlow=$ocpFlow, userEmail=$userEmail," +
                    " ocpAccessToken=$ocpAccessToken, customerId=$customerId)"
        }
    }

    /**
     * The empty-string default is never reached through the factory, which always passes an email.
     */
    private class OldSignInDirections(

        private val userEmail: String = ""

    ) : NavDirections {
        override fun getActionId(): Int = R.id.onOldSignInClicked

        override fun getArguments(): Bundle = Bundle().apply {
            putString("userEmail", userEmail)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OldSignInDirections) return false
            if (userEmail != other.userEmail) return false
            return true
        }

        override fun hashCode(): Int {
            return userEmail.hashCode()
        }

        override fun toString(): String {
            return "OnOldSignInClicked(userEmail=$userEmail)"
        }
    }

    /**
     * This class writes its value under the key "email", whereas the sign-in actions use
     * "userEmail".
     */
    private class OldSignUpDirections(

        private val email: String = ""

    ) : NavDirections {
        override fun getActionId(): Int = R.id.onOldSignUpClicked

        override fun getArguments(): Bundle =
            Bundle().apply {
                putString("email", email)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OldSignUpDirections) return false
            if (email != other.email) return false
            return true
        }

        override fun hashCode(): Int {
            return email.hashCode()
        }

        override fun toString(): String {
            return "OnOldSignUpClicked(email=$email)"
        }
    }

    private class StoreProfileDirections(

        private val userEmail: String = "",
        private val ocpAccessToken: String = ""

    ) : NavDirections {
        override fun getActionId(): Int = R.id.onStoreProfileClicked

        override fun getArguments(): Bundle =
            Bundle().apply {
                putString("userEmail", userEmail)
                putString("ocpAccessToken", ocpAccessToken)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StoreProfileDirections) return false
            if (userEmail != other.userEmail) return false
            if (ocpAccessToken != other.ocpAccessToken) return false
            return true
        }

        override fun hashCode(): Int {
            var result = userEmail.hashCode()
            result = 31 * result + ocpAccessToken.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnStoreProfileClicked(userEmail=$userEmail, ocpAccessToken=$ocpAccessToken)"
        }
    }
}
