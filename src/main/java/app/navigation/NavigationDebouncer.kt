package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.logging.Logger

object NavigationDebouncer {
    // Get rid of simultaneous navigation
    private var lastNavigationTime: Long = 0

    /**
     * This should be used in any instances where a fragment is "stacked" in more than one location
     * This will prevent navigation from happening multiple times on accident
     * alternatively also disable button on click
     */
    fun NavController.navigateSafely(directions: NavDirections) {
        val currentTime = System.currentTimeMillis()
        // A call within 300 ms of the last accepted one is dropped, not queued. For example, with
        // the last call at 1000, a call at 1299 is logged and 1300 proceeds. Only accepted calls
        // move the timestamp.
        if (currentTime >= lastNavigationTime + 300) {
            lastNavigationTime = currentTime
            navigate(directions)
        } else {
            Logger.log("simultaneous navigation detected")
        }
    }

    fun NavController.navigateSafelyWithOptions(directions: NavDirections, navOptions: NavOptions?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime >= lastNavigationTime + 300) {
            this@NavigationDebouncer.lastNavigationTime = currentTime
            navigate(directions,navOptions)
        } else {
            Logger.log("simultaneous navigation detected")
        }
    }

    @JvmName("navigateSafelyWith")
    fun navigateSafely(navController: NavController, directions: NavDirections) =
        navController.navigateSafely(directions)

    @JvmName("navigateSafelyWithOptionsWith")
    fun navigateSafelyWithOptions(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
        navController.navigateSafelyWithOptions(directions, navOptions)
}
