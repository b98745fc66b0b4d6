/*
 * Builds the navigation actions that leave the return-method selection screen. Each companion
 * function wraps its arguments in a private NavDirections data class. That class reports a fixed
 * action id and writes its fields into a Bundle under the same keys that
 * SelectReturnMethodFragmentArgs.fromBundle reads.
 */
package returnmethod.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class SelectReturnMethodFragmentDirections {
    companion object {
        fun goToChangeReturnMethod(shoppingCartId: Long): NavDirections {
            return GoToChangeReturnMethod(shoppingCartId)
        }

        fun onWelneTraSelected(
            shoppingCartId: Long,
            isNavigationToCRMRequired: Boolean
        ): NavDirections {
            return OnWelneTraSelected(
                shoppingCartId,
                isNavigationToCRMRequired
            )
        }
    }

    private data class OnWelneTraSelected(
        val shoppingCartId: Long = -1L,
        val isNavigationToCRMRequired: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onWelneTraSelected
        /**
         * Builds a new Bundle on every call, so callers never share one instance.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("shoppingCartId", this.shoppingCartId)
                result.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
                return result
            }
    }

    private data class GoToChangeReturnMethod(
        val shoppingCartId: Long = -1L
    ) : NavDirections {
        override fun getActionId(): Int = R.id.goToChangeReturnMethod
        /**
         * Writes only shoppingCartId, so a destination reading it with
         * SelectReturnMethodFragmentArgs.fromBundle sees both flags as false.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("shoppingCartId", this.shoppingCartId)
                return result
            }
    }

}
