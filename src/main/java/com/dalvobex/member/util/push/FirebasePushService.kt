/*
 * Handles Firebase Cloud Messaging callbacks. For an incoming push it logs every data entry,
 * parses the standard and messaging JSON payloads into push models for notifications, and records
 * analytics. Dependencies arrive by field injection in onCreate, so they must be set before the
 * other callbacks touch them. A new token triggers push registration.
 */
package com.dalvobex.member.util.push

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalvobex.member.DalvoBexApplication
import app.logging.Logger
import app.notification.NotificationHelper
import push.registration.PushTokenHandler
import javax.inject.Inject

class FirebasePushService : FirebaseMessagingService() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Unknown JSON fields are ignored, so extra payload keys don't fail parsing.
     */
    private val objectMapper = ObjectMapper().configure(
        DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false
    )

    override fun onCreate() {
        super.onCreate()

        DalvoBexApplication.getAppComponent()?.inject(this)

        analyticsManager.trackEventWithLabel(AnalyticsEvent.SERVICE_ON_CREATE, "firebase")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        log.logObject("Firebase push received")

        for (key in remoteMessage.data.keys) {
            log.logObject("Firebase data: $key: ${remoteMessage.data[key]}")
        }

        // The two payload keys are checked independently, so one push can raise both
        // notifications.
        remoteMessage.data["tc_notification_push"]?.let { data ->
            NotificationHelper.showStandardNotification(
                objectMapper.readValue(
                    data,
                    StandardPushTypeReference()
                )
            )
        }

        // While the messages screen is showing, the message is already on screen: no notification,
        // but the push still counts as received.
        remoteMessage.data["tc_message_data"]?.takeUnless { DalvoBexApplication.instance.isInitialized() }?.let { data ->
            NotificationHelper.showMessagingNotification(
                objectMapper.readValue(
                    data,
                    MessagingPushTypeReference()
                )
            )
        }

        // Tracked for every push, including ones with neither payload key.
        analyticsManager.trackEvent(AnalyticsEvent.MESSAGE_RECEIVED)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        log.info("Got new token")

        // Registers through a fresh handler; the new token string itself is not passed on.
        PushTokenHandler().register()
    }

    companion object
}
