/*
 * Contract for objects that expose a NavController, which may be null.
 */
package app.navigation

import androidx.navigation.NavController

interface NavControllerOwner {
    val navController: NavController?
}
