/*
 * Builds the navigation actions a shopping-cart screen can fire. Each private class pairs a
 * destination action id with its arguments and packs them into a Bundle under fixed keys when
 * getArguments is called. Callers reach them only through the companion's factory functions, which
 * return plain NavDirections. Equality and hashing cover every argument, so two actions with the
 * same arguments compare equal. Object arguments are stored as Parcelable or Serializable, chosen
 * from the declared class at runtime, and an UnsupportedOperationException is thrown when the
 * class is neither.
 */
package app.trunks.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.io.Serializable

/**
 * The private constructor stops instances from being made; only the companion functions are meant
 * to be used.
 */
class ShoppingCartDirections private constructor() {
  /**
   * Action for onProductClicked carrying a braveVia value and a sales order id, both required with
   * no defaults.
   */
  private class ProductClickedDirections(
    private val braveVia: ExtendedBraveVia,
    private val salesOrderId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onProductClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check looks at the declared class ExtendedBraveVia, not the runtime object, so every
      // call takes the same branch; Parcelable wins when both interfaces apply.
      if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
        result.putParcelable("braveVia", this.braveVia as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
        result.putSerializable("braveVia", this.braveVia as Serializable)
      } else {
        // Reached only if ExtendedBraveVia implements neither interface; the caller of
        // getArguments receives the exception and no Bundle is returned.
        throw UnsupportedOperationException(ExtendedBraveVia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("salesOrderId", this.salesOrderId)
      return result
    }

    /**
     * braveVia is compared with its own equals and the id by value; an instance of another action
     * class never matches, even with equal fields.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProductClickedDirections) return false
      if (this.braveVia != other.braveVia) {
        return false
      }
      if (salesOrderId != other.salesOrderId) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result : Int = braveVia.hashCode()
      // Long.hashCode folds the high 32 bits into the low ones. With a braveVia hash of 2 and
      // salesOrderId 5, the result is 31*2+5 = 67.
      result = 31 * result + salesOrderId.hashCode()
      return result
    }

    override fun toString(): String = "OnProductClicked(braveVia=" + braveVia + ", salesOrderId=" + salesOrderId + ")"
  }

  /**
   * Action for onWebViewLinkClicked carrying a url and a title, written to the Bundle as plain
   * strings.
   */
  private class WebViewLinkClickedDirections(
    private val url: String,
    private val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onWebViewLinkClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WebViewLinkClickedDirections) return false
      if (url != other.url) {
        return false
      }
      if (title != other.title) {
        return false
      }
      return true
    }

    /**
     * Combines the two String hashes with the 31 multiplier, so equal url and title always give
     * equal hashes, as equals requires.
     */
    override fun hashCode(): Int {
      var result : Int = url.hashCode()
      result = 31 * result + title.hashCode()
      return result
    }

    override fun toString(): String = "OnWebViewLinkClicked(url=" + url + ", title=" + title + ")"
  }

  /**
   * Action for onUpdateFeedbackClicked carrying a BraveViaDecision reason, a braveVia value and a
   * cart id; both object arguments use the Parcelable-or-Serializable choice.
   */
  private class UpdateFeedbackClickedDirections(
    private val reason: BraveViaDecision,
    private val braveVia: ExtendedBraveVia,
    private val shoppingCartId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onUpdateFeedbackClicked

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // reason is written first. If it throws, braveVia and shoppingCartId are never added.
      if (Parcelable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
        result.putParcelable("reason", this.reason as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
        result.putSerializable("reason", this.reason as Serializable)
      } else {
        throw UnsupportedOperationException(BraveViaDecision::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Same declared-type check as for reason, applied to ExtendedBraveVia; the cart id is then
      // written as a plain long.
      if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
        result.putParcelable("braveVia", this.braveVia as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
        result.putSerializable("braveVia", this.braveVia as Serializable)
      } else {
        throw UnsupportedOperationException(ExtendedBraveVia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("shoppingCartId", this.shoppingCartId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateFeedbackClickedDirections) return false
      if (this.reason != other.reason) {
        return false
      }
      if (this.braveVia != other.braveVia) {
        return false
      }
      if (shoppingCartId != other.shoppingCartId) {
        return false
      }
      return true
    }

    /**
     * Field order sets the weights: the result is 961 times the reason hash plus 31 times the
     * braveVia hash plus the id's hash.
     */
    override fun hashCode(): Int {
      var result : Int = reason.hashCode()
      result = 31 * result + braveVia.hashCode()
      result = 31 * result + shoppingCartId.hashCode()
      return result
    }

    override fun toString(): String = "OnUpdateFeedbackClicked(reason=" + reason + ", braveVia=" + braveVia + ", shoppingCartId=" + shoppingCartId + ")"
  }

  /**
   * The defaults of -1 and false apply only when the class is built directly; onRescheduleClicked
   * in the companion always passes both values.
   */
  private class RescheduleClickedDirections(
    private val shoppingCartId: Long = -1L,
    private val isNavigationToCRMRequired: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onRescheduleClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shoppingCartId", this.shoppingCartId)
      result.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RescheduleClickedDirections) return false
      if (shoppingCartId != other.shoppingCartId) {
        return false
      }
      if (isNavigationToCRMRequired != other.isNavigationToCRMRequired) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result : Int = shoppingCartId.hashCode()
      // The Boolean counts as 1 or 0: with shoppingCartId 3 and the flag true, the hash is 31*3+1
      // = 94.
      result = 31 * result + (if (isNavigationToCRMRequired) 1 else 0)
      return result
    }

    override fun toString(): String =
        "OnRescheduleClicked(shoppingCartId=" + shoppingCartId + ", isNavigationToCRMRequired=" +
        isNavigationToCRMRequired + ")"
  }

  /**
   * All three arguments have defaults, mirrored in onSelectReturnMethodClicked, so a caller may
   * omit any of them and get -1, false or false.
   */
  private class SelectReturnMethodClickedDirections(
    private val shoppingCartId: Long = -1L,
    private val isNavigationToCRMRequired: Boolean = false,
    private val showGreetingTitle: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onSelectReturnMethodClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shoppingCartId", this.shoppingCartId)
      result.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
      result.putBoolean("showGreetingTitle", this.showGreetingTitle)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelectReturnMethodClickedDirections) return false
      if (shoppingCartId != other.shoppingCartId) {
        return false
      }
      if (isNavigationToCRMRequired != other.isNavigationToCRMRequired) {
        return false
      }
      if (showGreetingTitle != other.showGreetingTitle) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result : Int = shoppingCartId.hashCode()
      result = 31 * result + (if (isNavigationToCRMRequired) 1 else 0)
      // With shoppingCartId 3, isNavigationToCRMRequired true and showGreetingTitle false, this
      // gives (31*3+1)*31+0 = 2914.
      result = 31 * result + (if (showGreetingTitle) 1 else 0)
      return result
    }

    override fun toString(): String =
        "OnSelectReturnMethodClicked(shoppingCartId=" + shoppingCartId +
        ", isNavigationToCRMRequired=" + isNavigationToCRMRequired + ", showGreetingTitle=" +
        showGreetingTitle + ")"
  }

  /**
   * Each function wraps its arguments in a new private action object and returns it as
   * NavDirections, so callers never see the concrete classes.
   */
  companion object {
    fun onProductClicked(braveVia: ExtendedBraveVia, salesOrderId: Long): NavDirections = ProductClickedDirections(braveVia, salesOrderId)

    fun onWebViewLinkClicked(url: String, title: String): NavDirections = WebViewLinkClickedDirections(url, title)

    fun onUpdateFeedbackClicked(
      reason: BraveViaDecision,
      braveVia: ExtendedBraveVia,
      shoppingCartId: Long
    ): NavDirections = UpdateFeedbackClickedDirections(reason, braveVia, shoppingCartId)

    fun onRescheduleClicked(shoppingCartId: Long, isNavigationToCRMRequired: Boolean): NavDirections = RescheduleClickedDirections(shoppingCartId, isNavigationToCRMRequired)

    fun onSelectReturnMethodClicked(
      shoppingCartId: Long = -1L,
      isNavigationToCRMRequired: Boolean = false,
      showGreetingTitle: Boolean = false
    ): NavDirections = SelectReturnMethodClickedDirections(shoppingCartId, isNavigationToCRMRequired,
        showGreetingTitle)
  }
}
