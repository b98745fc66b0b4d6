/*
 * Pairs each navigation destination with the R.id resource used to navigate to it.
 */
package returnmethod.navigation

import androidx.annotation.IdRes
import com.dalvobex.member.R

enum class NavigationDestination(@IdRes val destinationId: Int) {
    DASHBOARD(R.id.dashboard_fragment),
    TRUNKS_OVERVIEW(R.id.trunks_overview_fragment)
}
