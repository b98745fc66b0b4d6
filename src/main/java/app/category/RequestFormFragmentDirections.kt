/*
 * Builds navigation actions from the request form to the item, address and card screens. Each
 * carries only an action id and no arguments.
 */
package app.category

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class RequestFormFragmentDirections {
    companion object {
        fun actionToAddItems(): NavDirections = ActionOnlyNavDirections(R.id.onAddItemsClicked)
        fun actionToAddAddress(): NavDirections = ActionOnlyNavDirections(R.id.onAddAddressClicked)
        fun actionToAddCard(): NavDirections = ActionOnlyNavDirections(R.id.onAddCardClicked)
    }
}
