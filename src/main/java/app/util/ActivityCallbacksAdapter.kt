/*
 * Subclasses extend this and override only the activity lifecycle callbacks they need. Each of the
 * seven callbacks otherwise returns Unit, and an instance is registered through
 * Application.registerActivityLifecycleCallbacks.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * This is an empty implementation of [Application.ActivityLifecycleCallbacks]
 */
abstract class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
}
