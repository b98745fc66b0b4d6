/*
 * Routes app states to the main activity: foreground and locked states call back into it, Unlocked
 * shows the loading indicator until Launched hides it, and Idle is ignored.
 */
package com.dalvobex.member.ui

import app.status.AppState

class AppStatusObserver(private val activity: MainActivity) : Function1<AppState, Unit> {
    fun onAppStatusChanged(appStatus: AppState) {
        when (appStatus) {
            is AppState.Idle -> {
                // No action needed
            }
            is AppState.Foreground -> {
                activity.onAppForeground()
            }
            is AppState.Locked -> {
                activity.onAppLocked()
            }
            is AppState.Unlocked -> {
                activity.loadingIndicator().show()
            }
            is AppState.Launched -> {
                activity.loadingIndicator().hide()
            }
        }
    }

    /**
     * Lets the observer be passed wherever a function from AppState to Unit is expected.
     */
    override fun invoke(appStatus: AppState) {
      onAppStatusChanged(appStatus)
    }
}
