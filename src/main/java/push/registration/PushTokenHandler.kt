/*
 * Registers and unregisters this device's Firebase messaging token with the member's account on
 * the server. It keeps the last sent token and member id in secure device storage so that repeat
 * registrations are skipped. register() fetches the token, then on a GlobalScope coroutine sends
 * it only when the stored pair is stale and the account is valid. unregisterFromServer() and
 * unregister() both unregister the stored token and then clear both stored values; unregister()
 * also requests deletion of the Firebase installation and token. Dependencies are field-injected
 * in init, so the lateinit fields stay unset when the application component is null.
 */
package push.registration

import android.annotation.SuppressLint
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.logging.Logger
import app.secure.SecureStorage
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.repository.PushTokenRepository
import com.dalvobex.member.util.account.MemberManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("LogConditional")
class PushTokenHandler {

    @Inject
    internal lateinit var pushTokenRepository: PushTokenRepository

    @Inject
    lateinit var appPreferences: SecureStorage

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var memberManager: MemberManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Last token fetched by register(); it stays null until the first fetch succeeds and is what
     * isRegistered() compares against the stored token.
     */
    private var token: String? = null
    private val provider = "firebase"

    init {
        DalvoBexApplication.appComponent?.inject(this)
    }

    private fun getStoredToken(): String? {
        return appPreferences.deviceStore.pushToken
    }

    private fun getStoredMemberId(): String? {
        return appPreferences.deviceStore.pushTokenMemberId
    }

    private fun getAccountMemberId(): String? {
        return memberManager.account?.memberId
    }

    /**
     * True only when the stored token equals the latest fetched one and the stored member id
     * matches a non-null signed-in member; a different member signing in on the same device makes
     * it false, so the token is sent again.
     */
    private fun isRegistered(): Boolean {
        val registered =
            (getStoredToken() == token && (getStoredMemberId() == getAccountMemberId() && getAccountMemberId() != null))
        return registered
    }

    fun register() {
        log.info("Register PT started")
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener { t ->
            token = t
            log.logObject("Firebase Token received")

            log.info("Register PT (GlobalScope)")
            GlobalScope.launch {
                try {
                  if (!isRegistered()) {
                      // Nothing is sent when there is no account or it is not valid, and the
                      // stored pair stays as it was.
                      memberManager.account?.takeIf { it.isValidAccount }?.let {
                        pushTokenRepository.registerPushToken(provider, t)
                          // Storage is written only after registerPushToken returns, so a failed
                          // call leaves the stored pair stale and the next register() tries again.
                          appPreferences.deviceStore.pushToken = t
                          appPreferences.deviceStore.pushTokenMemberId = getAccountMemberId()
                          log.info("Register PT (GlobalScope) completed")
                      }
                  }
                } catch (x: PushTokenRepository.UnauthenticatedException) {
                    log.info("Register PT (GlobalScope) failed UA")
                    log.debug("PushTokenRegistrationHandler: Error occurs in register() - Unauthenticated")
                    log.logError(x)

                    // An unauthenticated reply ends the local account and clears the stored pair,
                    // so a later register() for a new account starts fresh.
                    memberManager.clearDataAndRemoveAccount("firebase_push_token")
                    appPreferences.deviceStore.clearPushToken()
                    appPreferences.deviceStore.clearPushTokenMemberId()
                } catch (x: Exception) {
                    log.info("Register PT (GlobalScope) failed")
                    log.debug("PushTokenRegistrationHandler: Error occurs in register()")
                    log.logError(x)
                }
            }
        }
    }

    /**
     * Takes this device's token off the member's account while the member's session still holds:
     * sign-out calls it before ending the session (afterwards the server refuses the call). The
     * stored token is then cleared, so unregister() has nothing left to send.
     */
    suspend fun unregisterFromServer() {
        // With no stored token it returns at once and skips the clears too.
        val token = getStoredToken() ?: return
        if (getStoredMemberId() != null) {
            try {
                pushTokenRepository.unregisterPushToken(provider, token)
                log.info("Unregister PT before sign-out completed")
            } catch (e: Exception) {
                log.logError(e)
            }
        }
        appPreferences.deviceStore.clearPushToken()
        appPreferences.deviceStore.clearPushTokenMemberId()
    }

    fun unregister() {
        log.info("Unregister PT started")
        // The fetched token is ignored; the stored token is the one unregistered, because it is
        // the one register() last sent.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener { _ ->
            log.info("Unregister PT (GlobalScope)")
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val memberId = getStoredMemberId()
                    val token = getStoredToken()
                    if (memberId != null && token != null) {
                        pushTokenRepository.unregisterPushToken(provider, token)
                    }
                    log.info("Unregister PT (GlobalScope) completed")
                } catch (e: Exception) {
                    log.info("Unregister PT (GlobalScope) failed")
                    log.logError(e)
                } finally {
                    // Clearing runs in finally, so the stored pair is dropped even when the server
                    // call fails.
                    appPreferences.deviceStore.clearPushToken()
                    appPreferences.deviceStore.clearPushTokenMemberId()

                    try {
                        // Failures here are logged and reported as an analytics event, and the
                        // stored values are already cleared by then.
                        FirebaseInstallations.getInstance().delete()
                        FirebaseMessaging.getInstance().deleteToken()
                        log.info("Unregister PT (GlobalScope) clean completed")
                    } catch (e: Exception) {
                        log.info("Unregister PT (GlobalScope) clean failed")
                        log.logError(e)
                        analyticsManager.trackEvent(AnalyticsEvent.ERROR_DELETING_FIREBASE_INSTANCE_ID)
                    }
                }
            }
        }
    }
}
