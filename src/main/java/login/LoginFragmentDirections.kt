/*
 * Builds the navigation actions that leave the login screen. Each private data class pairs one
 * action id with a Bundle holding its string arguments. The companion's factory functions are the
 * only way to create these actions from outside the class, and they return them as the general
 * NavDirections type.
 */
package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

/**
 * The private constructor leaves this class as a namespace for the companion factories.
 */
class LoginFragmentDirections private constructor() {
  private data class OnGetStartedClicked(
    val email: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onGetStartedClicked

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The value is stored under the key "email", while LoginFragmentArgs reads the key
      // "userEmail".
      result.putString("email", this.email)
      return result
    }
  }

  /**
   * Unlike OnGetStartedClicked, email has no default here, so every caller must supply it.
   */
  private data class OnForgotPasswordClicked(
    val email: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onForgotPasswordClicked

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("email", this.email)
      return result
    }
  }

  /**
   * The literal "destination_default" is used when no destination is given, and the onLoginSuccess
   * factory repeats it, so both defaults must change together.
   */
  private data class OnLoginSuccess(
    val destination: String = "destination_default"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onLoginSuccess

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("destination", this.destination)
      return result
    }
  }

  private data class OnWebViewLinkClicked(
    val url: String,
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onWebViewLinkClicked

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // url and title go into the same Bundle, each under its own key.
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }
  }

  companion object {
    fun onGetStartedClicked(email: String = ""): NavDirections =
        OnGetStartedClicked(email)

    fun onForgotPasswordClicked(email: String): NavDirections =
        OnForgotPasswordClicked(email)

    fun onLoginSuccess(destination: String = "destination_default"): NavDirections =
        OnLoginSuccess(destination)

    fun onWebViewLinkClicked(url: String, title: String): NavDirections =
        OnWebViewLinkClicked(url, title)
  }
}
