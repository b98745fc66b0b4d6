/*
 * Builds the NavDirections used to leave this screen. Each companion factory wraps its arguments
 * in a private action class: getActionId names the navigation action, and getArguments copies the
 * fields into a fresh Bundle under fixed keys. onPerformPickupDate carries no arguments, so it
 * uses ActionOnlyNavDirections with only the action id.
 */
package app.welnetra

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

/**
 * The private constructor leaves the companion factories as the way to obtain directions.
 */
class WelneTraFragmentDirections private constructor() {
    private data class OnSelectAddressAction(
            val isCalledForResult: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onSelectAddress

        /**
         * Bundle key names must match the names the destination reads, as
         * WelneTraFragmentArgs.fromBundle does for "shoppingCartId".
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isCalledForResult", this.isCalledForResult)
            return result
        }
    }

    /**
     * Only the cart id travels with this action, so a destination that reads
     * isNavigationToCRMRequired from this Bundle finds no key and uses its own default.
     */
    private data class GoToChangeReturnMethodAction(
            val shoppingCartId: Long = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.goToChangeReturnMethod

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("shoppingCartId", this.shoppingCartId)
            return result
        }
    }

    private data class GoToSelectReturnMethodAction(
            val shoppingCartId: Long = -1,
            val isNavigationToCRMRequired: Boolean = false,
            val showGreetingTitle: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.goToSelectReturnMethod

        /**
         * Every field is written even when it holds its default, so the destination finds all
         * three keys.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("shoppingCartId", this.shoppingCartId)
            result.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
            result.putBoolean("showGreetingTitle", this.showGreetingTitle)
            return result
        }
    }

    companion object {
        fun onSelectAddress(isCalledForResult: Boolean): NavDirections = OnSelectAddressAction(isCalledForResult)

        fun onPerformPickupDate(): NavDirections = ActionOnlyNavDirections(R.id.onPerformPickupDate)

        fun goToChangeReturnMethod(shoppingCartId: Long): NavDirections = GoToChangeReturnMethodAction(shoppingCartId)

        /**
         * Defaults match WelneTraFragmentArgs: -1 for the cart id and false for the flags.
         */
        fun goToSelectReturnMethod(
                shoppingCartId: Long = -1,
                isNavigationToCRMRequired: Boolean = false,
                showGreetingTitle: Boolean = false
        ): NavDirections = GoToSelectReturnMethodAction(shoppingCartId, isNavigationToCRMRequired,
                showGreetingTitle)
    }
}
