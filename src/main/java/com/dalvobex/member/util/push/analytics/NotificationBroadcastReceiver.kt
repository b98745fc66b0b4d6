/*
 * Records whether a notification was dismissed or tapped and, on a tap, opens MainActivity. After
 * injection it reads the channel extra; the "delete" action counts as cleared, and any other
 * action, null included, counts as a click. Events are sent only when a channel is present.
 */
package com.dalvobex.member.util.push.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.logging.Logger
import com.dalvobex.member.R
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.ui.MainActivity
import javax.inject.Inject

class NotificationBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val KEY_CHANNEL = "key_channel"
    }

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Fills the lateinit fields, so it must run before either of them is used.
        DalvoBexApplication.appComponent?.inject(this)
        val channel = intent?.getStringExtra(KEY_CHANNEL)

        when (intent?.action) {
            "delete" -> {
                channel?.let { analyticsManager.trackEventWithLabel(AnalyticsEvent.NOTIFICATION_CLEARED, it) }
                log.debug("notification cleared")
            }
            else -> {
                channel?.let { analyticsManager.trackEventWithLabel(AnalyticsEvent.NOTIFICATION_CLICKED, it) }
                log.debug("notification clicked")
                // Taps from the messaging channel open MainActivity with the messaging URI as its
                // action.
                val intent = if (channel == context?.getString(R.string.messaging_notification_channel_id)) {
                    Intent(context, MainActivity::class.java).also {
                        it.action = context?.getString(R.string.messaging_uri)
                    }
                } else {
                    Intent(context, MainActivity::class.java)
                }
                // A receiver context is not an activity, so starting one needs a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
            }
        }
    }
}
