/*
 * Fronts an AnalyticsHandler for sign-in, sign-out, user traits and events. Every call is logged
 * through Logger, but it is forwarded to the handler only while the device store's
 * shouldTrackAnalytics flag is true. That flag is read again on each call, so after
 * disableTracking every later call only logs. On construction a background coroutine reports any
 * failed preference-store initialisation as events.
 */
package app.analytics

import app.logging.Logger
import app.secure.DeviceStore
import app.secure.MemberStore
import app.secure.SecureStorage
import com.dalvobex.member.data.model.member.GenderClothingPreference
import com.dalvobex.member.data.model.member.MemberProfile
import com.dalvobex.member.data.model.member.account.BaseAccount
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnalyticsManager(
        private val firebaseAnalyticsHandler: AnalyticsHandler,
        private val appPreferences: SecureStorage,
        private val log: Logger) {

    init {
        log.info("GlobalScope started (AM)")
        // Runs in GlobalScope, so it is not tied to any lifecycle. After 200 ms it checks the
        // DeviceStore and MemberStore flags and sends one event for each flag that is set, each
        // still subject to the tracking check inside trackEvent.
        GlobalScope.launch {
            delay(200)
            if (DeviceStore.isFlagSet()) {
                trackEvent(AnalyticsEvent.GLOBAL_PREFS_INIT_FAILED)
            }
            if (MemberStore.isFlagSet()) {
                trackEvent(AnalyticsEvent.MEMBER_PREFS_INIT_FAILED)
            }
        }
    }

    fun onSignIn(memberAccount: BaseAccount?) {
        log.logObject("Analytics: Sign in")
        // A null or invalid account is handled exactly as a sign-out, so clearUser is called when
        // tracking is on instead of setting an id.
        if (memberAccount == null || !memberAccount.isValidAccount) {
            onSignOut()
            return
        }

        if (isTrackingEnabled) {
            // A valid account whose memberId is null sets no user id.
            memberAccount.memberId?.let { firebaseAnalyticsHandler.setUserId(it) }
        }
    }

    fun onSignOut() {
        log.logObject("Analytics: Sign out")

        if (isTrackingEnabled) {
            firebaseAnalyticsHandler.clearUser()
        }
    }

    fun trackGenderPreference(memberProfile: MemberProfile) {
        // Example: MEN gives "Mens" and WOMEN gives "Womens"; any other value falls to "Unknown",
        // so a property is always sent while tracking is on.
        val genderPreference = when (memberProfile.genderClothingPreference) {
            GenderClothingPreference.MEN -> "Mens"
            GenderClothingPreference.WOMEN -> "Womens"
            else -> "Unknown"
        }

        log.logObject("Analytics: Trait: gender_clothing_preference: $genderPreference")
        if (isTrackingEnabled) {
            firebaseAnalyticsHandler.setUserProperty("gender_clothing_preference", genderPreference)
        }
    }

    /**
     * Read from storage on every access rather than cached, so a change made through
     * disableTracking applies to the very next call.
     */
    val isTrackingEnabled: Boolean
        get() = appPreferences.deviceStore.shouldTrackAnalytics

    /**
     * Members in the beta test are those who keep analytics on; the others are not tracked.
     */
    fun memberIsInBetaTest(): Boolean = isTrackingEnabled

    fun disableTracking() {
        // Persists false in the device store; nothing in this class sets it back to true.
        appPreferences.deviceStore.shouldTrackAnalytics = false
    }

    fun trackEvent(event: AnalyticsEvent) {
        log.logObject("Analytics: Category: ${event.categoryName}: Event: ${event.eventName}")
        // The log line above is written even when tracking is off; only the forwarding is gated.
        // The same pattern holds for the label and attribute variants below.
        if (isTrackingEnabled) {
            firebaseAnalyticsHandler.trackEvent(event)
        }
    }

    fun trackEventWithLabel(event: AnalyticsEvent, label: String) {
        log.logObject("Analytics: Category: ${event.categoryName}: Event: ${event.eventName}: Label: $label")
        if (isTrackingEnabled) {
            firebaseAnalyticsHandler.trackEventWithLabel(event, label)
        }
    }
    fun trackEventWithAttributes(event: AnalyticsEvent, attributes: Map<String, Any>) {
        log.logObject("Analytics: Category: ${event.categoryName}: Event: ${event.eventName}: Attributes: $attributes")
        if (isTrackingEnabled) {
            firebaseAnalyticsHandler.trackEventWithAttributes(event, attributes)
        }
    }

    companion object
}
