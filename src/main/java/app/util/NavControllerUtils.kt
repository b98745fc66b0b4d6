package app.util

import androidx.navigation.NavController
import com.dalvobex.member.R
import returnmethod.navigation.NavigationDestination

/**
 * A wrapper to get the [NavigationDestination] based on the [NavController]
 * @return [NavigationDestination] with the correct label
 */
fun NavController.getCurrentScreen() = try {
    // getBackStackEntry throws when the destination is not on the back stack. Trunks overview
    // anywhere in the stack, even below the top, gives TRUNKS_OVERVIEW, and otherwise DASHBOARD is
    // returned.
    this.getBackStackEntry(R.id.trunks_overview_fragment)
    NavigationDestination.TRUNKS_OVERVIEW
} catch (e: Exception) {
    NavigationDestination.DASHBOARD
}
