/*
 * Builds the NavDirections used to move between onboarding screens. Each companion factory pairs a
 * navigation action id with its arguments. Moves without arguments use ActionOnlyNavDirections.
 * The private data classes carry string values and copy them into a new Bundle each time
 * getArguments is called, for the NavController to hand to the destination. The private
 * constructor means callers only reach these objects through the factories.
 */
package app.onboardingnav

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class OnboardingDirections private constructor() {
    companion object {
        fun toLetsGetStarted(): NavDirections = ActionOnlyNavDirections(R.id.onLetsGetStartedClicked)

        fun toSignUp(): NavDirections = ActionOnlyNavDirections(R.id.onSignUpClicked)

        fun toAccountCreation(): NavDirections = ActionOnlyNavDirections(R.id.onAccountCreationClicked)

        fun toGetStarted(
            url: String,
            title: String
        ): NavDirections = OnGetStartedClicked(url, title)

        /**
         * The email default also applies here, so callers may omit it and the destination still
         * gets an "email" entry.
         */
        fun toGetStartedNew(email:String = ""): NavDirections = OnGetStartedClickedNew(email)

        fun toLogin(userEmail:String = ""): NavDirections = OnLoginClicked(userEmail)
    }

    private data class OnGetStartedClicked(
        val url: String, val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onGetStartedClicked

        /**
         * The destination reads each entry back by its key, so renaming "url" or "title" here
         * needs the same change where the arguments are read.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("title", this.title)
            return result
        }
    }

    private data class OnGetStartedClickedNew(
        val email: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onGetStartedClickedNew

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    private data class OnLoginClicked(
        val userEmail: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onLoginClicked

        /**
         * "userEmail" is written even when the default is used, so the key is always present in
         * the Bundle.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("userEmail", this.userEmail)
            return result
        }
    }
}
