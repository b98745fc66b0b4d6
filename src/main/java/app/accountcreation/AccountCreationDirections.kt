/*
 * Builds the navigation actions that leave the account-creation screen, each as a private
 * NavDirections value pairing a fixed action id with a Bundle of arguments. Callers reach them
 * only through the companion factory functions, because the outer constructor and all three
 * classes are private. The navigation component reads getActionId and getArguments from the
 * returned object, while equals, hashCode and toString give it value semantics over the arguments
 * it carries.
 */
package app.accountcreation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import java.io.Serializable

class AccountCreationDirections private constructor() {
    /**
     * Carries the name step's result forward, so its argument keys must match what the receiving
     * destination reads; the "profileAnswers" and "email" keys are the same ones
     * AccountCreationNameFragmentArgs.fromBundle looks up.
     */
    private class OnNextClicked(
        val firstName: String,
        val lastName: String,
        val profileAnswers: ProfileAnswers,
        val email: String
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.onNextClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("firstName", this.firstName)
                result.putString("lastName", this.lastName)
                // The type check runs at runtime on the class, so Parcelable wins when
                // ProfileAnswers implements both; if it implements neither, the exception is
                // thrown only here, when the arguments are built, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(ProfileAnswers::class.java)) {
                    result.putParcelable("profileAnswers", this.profileAnswers as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProfileAnswers::class.java)) {
                    result.putSerializable("profileAnswers", this.profileAnswers as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProfileAnswers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putString("email", this.email)
                return result
            }

        /**
         * Equality covers all four arguments, the same fields folded into hashCode below, so equal
         * actions always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNextClicked) return false

            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (profileAnswers != other.profileAnswers) return false
            if (email != other.email) return false

            return true
        }

        override fun hashCode(): Int {
            var result = firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + profileAnswers.hashCode()
            result = 31 * result + email.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnNextClicked(firstName=$firstName, lastName=$lastName, profileAnswers=$profileAnswers, email=$email)"
        }
    }

    /**
     * The empty-string default is still written under "userEmail", so the destination always
     * receives that key.
     */
    private class OnLoginClicked(
        val userEmail: String = ""
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.onLoginClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("userEmail", this.userEmail)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLoginClicked) return false

            if (userEmail != other.userEmail) return false

            return true
        }

        override fun hashCode(): Int {
            return userEmail.hashCode()
        }

        override fun toString(): String {
            return "OnLoginClicked(userEmail=$userEmail)"
        }
    }

    private class OnWebViewLinkClicked(
        val url: String,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.onWebViewLinkClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnWebViewLinkClicked) return false

            if (url != other.url) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnWebViewLinkClicked(url=$url, title=$title)"
        }
    }

    companion object {
        fun actionOnNextClicked(
            firstName: String,
            lastName: String,
            profileAnswers: ProfileAnswers,
            email: String
        ): NavDirections {
            return OnNextClicked(firstName, lastName, profileAnswers, email)
        }

        /**
         * Calling with no argument gives an action whose userEmail is "", and two such actions
         * compare equal.
         */
        fun actionOnLoginClicked(userEmail: String = ""): NavDirections {
            return OnLoginClicked(userEmail)
        }

        fun actionOnWebViewLinkClicked(url: String, title: String): NavDirections {
            return OnWebViewLinkClicked(url, title)
        }
    }
}
