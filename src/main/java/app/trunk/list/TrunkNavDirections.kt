/*
 * Builds the navigation actions for the trunk list screen. Each factory in Actions wraps its
 * arguments in a private data class that reports a fixed action id and packs its fields into a new
 * Bundle on request, so callers only ever see NavDirections. The shopping cart id defaults to -1L
 * and flags to false wherever defaults are declared.
 */
package app.trunk.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

/**
 * The private constructor leaves the companion's factories as the only way in.
 */
class TrunkNavDirections private constructor() {
  public companion object Actions {
    public fun onTrunkClicked(url: String, title: String): NavDirections =
        OnTrunkClicked(url, title)

    /**
     * welmeTro, trunkDetails and purchasedDetails take the cart id only, each mapping to its own
     * action id.
     */
    public fun welmeTro(shoppingCartId: Long): NavDirections =
        OnWelmeTroClicked(shoppingCartId)

    public fun trunkDetails(shoppingCartId: Long): NavDirections =
        OnTrunkDetailsClicked(shoppingCartId)

    /**
     * Calling welneTra() with no arguments yields shoppingCartId -1 and isNavigationToCRMRequired
     * false in the Bundle.
     */
    public fun welneTra(shoppingCartId: Long = -1L, isNavigationToCRMRequired: Boolean =
        false): NavDirections = OnWelneTraClicked(shoppingCartId, isNavigationToCRMRequired)

    public fun cancelPickup(
      shoppingCartId: Long = -1L,
      isNavigationToCRMRequired: Boolean = false,
      showGreetingTitle: Boolean = false
    ): NavDirections =
        OnCancelPickupClicked(shoppingCartId, isNavigationToCRMRequired,
            showGreetingTitle)

    public fun purchasedDetails(shoppingCartId: Long): NavDirections =
        OnPurchasedDetailsClicked(shoppingCartId)
  }

  /**
   * Being data classes, two directions with equal arguments compare equal.
   */
  private data class OnTrunkClicked(
    private val url: String,
    private val title: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.onTrunkClicked

    /**
     * Keys match the property names, here url and title.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }
  }

  private data class OnWelmeTroClicked(
    private val shoppingCartId: Long = -1L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.onWelmeTroClicked

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("shoppingCartId", this.shoppingCartId)
        return result
      }
  }

  private data class OnTrunkDetailsClicked(
    private val shoppingCartId: Long = -1L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.onTrunkDetailsClicked

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("shoppingCartId", this.shoppingCartId)
        return result
      }
  }

  private data class OnWelneTraClicked(
    private val shoppingCartId: Long = -1L,
    private val isNavigationToCRMRequired: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.onWelneTraClicked

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("shoppingCartId", this.shoppingCartId)
        result.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
        return result
      }
  }

  /**
   * Same cart id and CRM flag as OnWelneTraClicked, plus a flag for the greeting title, under a
   * distinct action id.
   */
  private data class OnCancelPickupClicked(
    private val shoppingCartId: Long = -1L,
    private val isNavigationToCRMRequired: Boolean = false,
    private val showGreetingTitle: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.onCancelPickupClicked

    /**
     * All three values are always written, so the Bundle carries the defaults even when the caller
     * passed none.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("shoppingCartId", this.shoppingCartId)
        result.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
        result.putBoolean("showGreetingTitle", this.showGreetingTitle)
        return result
      }
  }

  private data class OnPurchasedDetailsClicked(
    private val shoppingCartId: Long = -1L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.onPurchasedDetailsClicked

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("shoppingCartId", this.shoppingCartId)
        return result
      }
  }
}
