/*
 * Builds the single navigation action that passes a url and a title to its destination as Bundle
 * strings. The action class is private, so the companion factory is the only way to create it.
 * Equality compares both fields.
 */
package onboarding

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalvobex.member.R

class OnboardingDirections {
    private class OnLetsGoClickedAction(
        private val url: String,
        private val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onLetsGoClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("title", this.title)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLetsGoClickedAction) return false

            if (url != other.url) return false
            if (title != other.title) return false

            return true
        }

        /**
         * The hash combines url first and then title with a multiplier of 31, so swapping the two
         * values usually changes the hash. Both fields are the ones equals compares.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnLetsGoClicked(url=$url, title=$title)"
        }
    }

    companion object {
        fun actionLetsGoClicked(url: String, title: String): NavDirections =
            OnLetsGoClickedAction(url, title)
    }
}
