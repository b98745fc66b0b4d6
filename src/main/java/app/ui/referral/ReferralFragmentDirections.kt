/*
 * Builds navigation directions for the onEmailShareClick action id, with no arguments.
 */
package app.ui.referral

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class ReferralFragmentDirections {
    companion object {
        fun actionOnEmailShareClick(): NavDirections = ActionOnlyNavDirections(R.id.onEmailShareClick)
    }
}
