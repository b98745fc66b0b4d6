/*
 * Reports each activity lifecycle transition as an analytics event whose label names the callback,
 * and logs pause and resume as the activity becoming inactive or active. On creation it also
 * attaches the shared fragment callbacks to AppCompat activities, so fragments in those activities
 * are observed from then on.
 */
package app.logging

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.util.ActivityCallbacksAdapter
import app.util.getLoggableName

class ActivityLogLifecycleCallbacks(
    private val log: Logger,
    private val fragmentLogLifecycleCallbacks: FragmentLogLifecycleCallbacks,
    private val analyticsManager: AnalyticsManager
) : ActivityCallbacksAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // Only AppCompat activities expose a support fragment manager, so other activities still
        // produce analytics events but get no fragment logging.
        if (activity is AppCompatActivity) {
            // The true flag registers recursively, so fragments nested inside other fragments are
            // reported too. Registration is repeated on every creation, including recreation,
            // because each activity instance has its own fragment manager.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentLogLifecycleCallbacks, true
            )
        }
        // Every callback sends the same event whatever the activity class, and they differ only in
        // the label, e.g. "on_create" here and "on_destroy" below.
        analyticsManager.trackEventWithLabel(AnalyticsEvent.MAIN_ACTIVITY_LIFECYCLE_EVENT, "on_create")
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        analyticsManager.trackEventWithLabel(AnalyticsEvent.MAIN_ACTIVITY_LIFECYCLE_EVENT, "on_destroy")
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // Pause and resume are the only callbacks also written to the log.
        log.info("${activity::class.getLoggableName()} is no longer active.")
        analyticsManager.trackEventWithLabel(AnalyticsEvent.MAIN_ACTIVITY_LIFECYCLE_EVENT, "on_pause")
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        log.info("${activity::class.getLoggableName()} is currently active.")
        analyticsManager.trackEventWithLabel(AnalyticsEvent.MAIN_ACTIVITY_LIFECYCLE_EVENT, "on_resume")
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        analyticsManager.trackEventWithLabel(AnalyticsEvent.MAIN_ACTIVITY_LIFECYCLE_EVENT, "on_start")
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        analyticsManager.trackEventWithLabel(AnalyticsEvent.MAIN_ACTIVITY_LIFECYCLE_EVENT, "on_stop")
    }
}
