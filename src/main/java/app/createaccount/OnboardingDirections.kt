/*
 * Builds the navigation actions that leave the onboarding flow, each pairing a fixed destination
 * id from R.id with a Bundle of string arguments. Callers use only the companion's factory
 * methods, which return the private action classes typed as NavDirections for a NavController to
 * follow. The four legal-page actions carry a url and a title, sign-in carries a user email, and
 * account creation carries a destination string. Each action class has value equality, so two
 * actions of the same class with equal arguments compare equal.
 */
package app.createaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

/**
 * The private constructor blocks instances, so the class only holds the nested actions and the
 * Actions companion.
 */
class OnboardingDirections private constructor() {
  /**
   * The four url-and-title actions differ only in their action id and toString label. getArguments
   * writes keys named url and title, and the receiving destination must read them back under
   * exactly those names.
   */
  private class PrivacyPolicyClickedDirections(
    private val url: String,
    private val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onPrivacyPolicyClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }

    /**
     * Equality requires the same concrete class, so a privacy-policy action and a terms action
     * with identical url and title are not equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PrivacyPolicyClickedDirections) {
        return false
      }
      if (url != other.url) {
        return false
      }
      if (title != other.title) {
        return false
      }
      return true
    }

    /**
     * Combines both hashes with the usual factor of 31, which is consistent with equals. For url
     * "a" and title "b" the result is 97 * 31 + 98 = 3105.
     */
    public override fun hashCode(): Int = url.hashCode() * 31 + title.hashCode()

    public override fun toString(): String = "OnPrivacyPolicyClicked(url=$url, title=$title)"
  }

  private class TermsAndConditionsClickedDirections(
    private val url: String,
    private val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onTermsAndConditionsClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TermsAndConditionsClickedDirections) {
        return false
      }
      if (url != other.url) {
        return false
      }
      if (title != other.title) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = url.hashCode() * 31 + title.hashCode()

    public override fun toString(): String = "OnTermsAndConditionsClicked(url=$url, title=$title)"
  }

  private class PrivacyClickedDirections(
    private val url: String,
    private val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onPrivacyClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PrivacyClickedDirections) {
        return false
      }
      if (url != other.url) {
        return false
      }
      if (title != other.title) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = url.hashCode() * 31 + title.hashCode()

    public override fun toString(): String = "OnPrivacyClicked(url=$url, title=$title)"
  }

  private class DoNotSellMyInfoClickedDirections(
    private val url: String,
    private val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onDoNotSellMyInfoClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DoNotSellMyInfoClickedDirections) {
        return false
      }
      if (url != other.url) {
        return false
      }
      if (title != other.title) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = url.hashCode() * 31 + title.hashCode()

    public override fun toString(): String = "OnDoNotSellMyInfoClicked(url=$url, title=$title)"
  }

  /**
   * When no email is passed, the Bundle still gets the userEmail key holding an empty string, so
   * the key is present in both cases.
   */
  private class SignInClickedDirections(
    private val userEmail: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onSignInClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("userEmail", this.userEmail)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SignInClickedDirections) {
        return false
      }
      if (userEmail != other.userEmail) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = userEmail.hashCode()

    public override fun toString(): String = "OnSignInClicked(userEmail=$userEmail)"
  }

  /**
   * This default applies only when the class is built directly, because the accountCreated factory
   * requires an explicit destination.
   */
  private class AccountCreatedDirections(
    private val destination: String = "destination_default"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onAccountCreated

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("destination", this.destination)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AccountCreatedDirections) {
        return false
      }
      if (destination != other.destination) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = destination.hashCode()

    public override fun toString(): String = "OnAccountCreated(destination=$destination)"
  }

  companion object Actions {
    fun privacyPolicyClicked(url: String, title: String): NavDirections =
        PrivacyPolicyClickedDirections(url, title)

    fun termsAndConditionsClicked(url: String, title: String): NavDirections =
        TermsAndConditionsClickedDirections(url, title)

    fun privacyClicked(url: String, title: String): NavDirections =
        PrivacyClickedDirections(url, title)

    fun doNotSellMyInfoClicked(url: String, title: String): NavDirections =
        DoNotSellMyInfoClickedDirections(url, title)

    /**
     * Calling signInClicked() with no argument sends an empty userEmail, matching the class
     * default.
     */
    fun signInClicked(userEmail: String = ""): NavDirections = SignInClickedDirections(userEmail)

    /**
     * Unlike the action class, this factory has no default, so every caller must name a
     * destination string.
     */
    fun accountCreated(destination: String): NavDirections =
        AccountCreatedDirections(destination)
  }
}
