/*
 * Navigation directions from the item details screen, where actionOnEditClicked builds
 * argument-free directions for the onEditClicked action id.
 */
package app.ui.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class ItemDetailsFragmentDirections private constructor() {
  companion object {
    fun actionOnEditClicked(): NavDirections = ActionOnlyNavDirections(R.id.onEditClicked)
  }
}
