/*
 * Sends AnalyticsEvent values to Firebase Analytics, logging eventName with either a label
 * parameter or caller-supplied attributes, and forwards user id and user properties to the same
 * instance.
 */
package app.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class FirebaseTracker : AnalyticsHandler {

    companion object {
    }

    private val firebaseAnalytics = Firebase.analytics

    override fun trackEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.eventName) {
            // With no label given, the literal string "null" is sent, so every event from
            // trackEvent still carries a label parameter.
            param("label", "null")
        }
    }

    override fun trackEventWithLabel(event: AnalyticsEvent, label: String) {
        firebaseAnalytics.logEvent(event.eventName) {
            param("label", label)
        }
    }

    override fun setUserId(id: String) {
        firebaseAnalytics.setUserId(id)
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun clearUser() {
    }

    override fun trackEventWithAttributes(event: AnalyticsEvent, attributes: Map<String, Any>) {
        firebaseAnalytics.logEvent(event.eventName) {
            for ((key, value) in attributes) {
                // Only String, Long and Double values are sent; others, such as Int or Boolean,
                // match no branch and are dropped.
                when (value) {
                    is String -> param(key, value)
                    is Long -> param(key, value)
                    is Double -> param(key, value)
                }
            }
        }
    }

}
