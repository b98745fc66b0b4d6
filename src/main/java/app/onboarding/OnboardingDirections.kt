/*
 * Builds the NavDirections for three onboarding actions: login, next and web view link. Each
 * companion factory wraps its arguments in a private class whose getActionId returns the matching
 * R.id action and whose getArguments packs the values into a fresh Bundle under fixed keys.
 * Equality, hashCode and toString in each class use all of its arguments, so two directions
 * holding equal values compare equal even when they are different instances.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import java.io.Serializable

class OnboardingDirections {
    companion object {

        /**
         * userEmail defaults to an empty string, so a call with no argument still yields a
         * direction whose bundle maps "userEmail" to "".
         */
        fun onLoginClicked(
            userEmail: String = ""
        ): NavDirections =
            OnLoginClicked(userEmail)

        fun onNextClicked(
            profileAnswers: ProfileAnswers,
            email: String
        ): NavDirections =
            OnNextClicked(profileAnswers, email)

        fun onWebViewLinkClicked(
            url: String,
            title: String
        ): NavDirections =
            OnWebViewLinkClicked(url, title)
    }

    private class OnLoginClicked(
        private val userEmail: String = ""
    ) : NavDirections {

        override fun getActionId() = R.id.onLoginClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("userEmail", userEmail)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLoginClicked) return false


            if (userEmail != other.userEmail)
                return false

            return true
        }

        /**
         * The hash depends on userEmail alone, which keeps it consistent with equals.
         */
        override fun hashCode(): Int = userEmail.hashCode()

        override fun toString() =
            "OnLoginClicked(userEmail=$userEmail)"
    }

    private class OnNextClicked(
        private val profileAnswers: ProfileAnswers,
        private val email: String
    ) : NavDirections {

        override fun getActionId() = R.id.onNextClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch depends only on the declared type ProfileAnswers, not on the runtime
            // object; Parcelable is tested first, so a type implementing both interfaces is stored
            // with putParcelable under "profileAnswers".
            if (Parcelable::class.java.isAssignableFrom(ProfileAnswers::class.java)) {
                result.putParcelable(
                    "profileAnswers", this.profileAnswers as
                            Parcelable
                )
            } else if (
                Serializable::class.java
                    .isAssignableFrom(ProfileAnswers::class.java)
            ) {
                result.putSerializable(
                    "profileAnswers",
                    this.profileAnswers as Serializable
                )
            } else {
                // Taken when ProfileAnswers implements neither interface; every getArguments call
                // then throws before the email key is written.
                throw UnsupportedOperationException(
                    ProfileAnswers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The email key is written after profileAnswers, and only once the type check has
            // passed.
            result.putString("email", email)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNextClicked) return false

            if (profileAnswers != other.profileAnswers)
                return false
            if (email != other.email)
                return false

            return true
        }

        override fun hashCode(): Int {
            var result = profileAnswers.hashCode()
            result = 31 * result + email.hashCode()
            return result
        }

        override fun toString() =
            "OnNextClicked(profileAnswers=$profileAnswers, email=$email)"
    }

    private class OnWebViewLinkClicked(
        private val url: String,
        private val title: String
    ) : NavDirections {

        override fun getActionId() = R.id.onWebViewLinkClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", url)
            result.putString("title", title)
            return result
        }

        /**
         * Two directions are equal only if both url and title match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnWebViewLinkClicked) return false

            if (url != other.url)
                return false
            if (title != other.title)
                return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same multiplier-31 combination as OnNextClicked; for url "a" (hash 97) and
            // title "b" (hash 98) the result is 31 * 97 + 98 = 3105.
            var result = url.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString() =
            "OnWebViewLinkClicked(url=$url, title=$title)"
    }
}
