/*
 * Logs when fragments become active or inactive, and reports an analytics event each time a
 * fragment attaches. It receives callbacks only from the fragment managers it is registered with.
 * The activity callbacks register it recursively on each AppCompat activity's support fragment
 * manager.
 */
package app.logging

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.util.getLoggableName
import com.bumptech.glide.manager.SupportRequestManagerFragment

class FragmentLogLifecycleCallbacks(
    private val log: Logger,
    private val analyticsManager: AnalyticsManager
) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * NavHostFragment and Glide request-manager instances are skipped, so only the fragments they host are logged as
     * active or inactive.
     */
    private fun Fragment.notifyIfNotNavHost(action: (Fragment) -> Unit) {
        // Both checks are type tests, so subclasses of these two fragment types are skipped as
        // well.
        if (this is NavHostFragment || this is SupportRequestManagerFragment) {
            // Skip these fragments
        } else {
            action(this)
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentPaused(fm, fragment)
        fragment.notifyIfNotNavHost {
            log.info("${it::class.getLoggableName()} is no longer active.")
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentResumed(fm, fragment)
        fragment.notifyIfNotNavHost {
            log.info("${it::class.getLoggableName()} is currently active.")
        }
    }

    /**
     * Unlike pause and resume, attachment is reported for every fragment, including nav host and
     * Glide fragments.
     */
    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
        super.onFragmentAttached(fm, fragment, context)
        // The screen name is the fragment's simple class name, not the getLoggableName form used
        // in the log lines.
        val params = mapOf<String, String>(
            "screen" to fragment.javaClass.simpleName
        )
        analyticsManager.trackEventWithAttributes(AnalyticsEvent.FRAGMENT_CREATED, params)
    }
}
