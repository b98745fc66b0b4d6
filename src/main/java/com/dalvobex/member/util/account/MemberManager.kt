/*
 * Holds the signed-in member's state: a member account, a Nosa account and a profile, kept in
 * memory and mirrored in the secure storage's memberStore. signIn validates an account, persists
 * it and then runs the sign-in side effects (crash reporter id, analytics, push registration).
 * onApplicationCreated restores stored state at startup and wipes everything through
 * clearDataAndRemoveAccount when no valid account is found. Token renewal runs only for a
 * signed-in member whose profile carries an ocpId.
 */
package com.dalvobex.member.util.account

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import android.content.Context
import app.memcache.MemCacheManager
import app.status.AppState
import com.dalvobex.member.memcache.dashboard.FenleTraMemCache
import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache
import app.status.AppStateProducer
import security.AuthFieldType
import network.cache.HttpCacheHolder
import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.JsonProcessingException
import com.dalvobex.member.data.model.member.MemberPhoto
import com.dalvobex.member.data.model.member.MemberProfile
import com.dalvobex.member.data.model.member.account.BaseAccount
import com.dalvobex.member.data.model.member.account.MemberAccount
import com.dalvobex.member.data.model.member.account.NosaAccount
import com.dalvobex.member.util.auth.MissingCredentialsException
import app.flags.FeatureFlagClient
import app.browse.FlagHolder
import java.security.KeyStoreException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger
import app.secure.SecureStorage
import push.registration.PushTokenHandler
import auth.token.RefreshTokenScheduler
import app.util.CrashReporter
import app.util.FileManager

open class MemberManager @Inject constructor(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val appPreferences: SecureStorage,
    private val fileManager: FileManager,
    private val httpCache: HttpCacheHolder,
    private val tokenWorkManager: RefreshTokenScheduler,
    private val appStatesProducer: AppStateProducer,
    private val log: Logger,
    val optimizelyManager: FeatureFlagClient
) {

    /**
     * Callers cannot assign this; it changes only through signIn, setAccount and
     * clearDataAndRemoveAccount.
     */
    var memberAccount: MemberAccount? = null
        private set

    var nosaAccount: NosaAccount? = null
        private set

    var memberProfile: MemberProfile? = null
        private set

    class InvalidMemberException : Exception()

    /**
     * A random id that stays fixed for the life of this instance and is not stored here, used for
     * feature checks while no profile id is known.
     */
    private val generatedId: String by lazy { UUID.randomUUID().toString() }

    /**
     * When both accounts are set, the Nosa account wins.
     */
    val account: BaseAccount?
        get() = nosaAccount ?: memberAccount

    /**
     * Push registration runs even when no account is present; the crash reporter id is set only
     * when the account has a memberId.
     */
    private fun initializeMember() {
        log.info("Member is initializing...")
        account?.let { account ->
            account.memberId?.let { memberId ->
                CrashReporter.setUserId(memberId)
            }
            analyticsManager.onSignIn(account)
        }

        PushTokenHandler().register()
    }

    /**
     * Does nothing unless the profile has an ocpId. A signed-in member gets a refresh with the
     * given delay and restart flag; otherwise pending token work is cancelled and a Foreground app
     * state is produced.
     */
    fun startTokenRenewalTask(initDelaySeconds: Long? = null, restartWorker: Boolean = false) {
        log.debug("::startTokenRenewalTask - IN")
        if (!isLinkedAccount()) { return }
        log.debug("::startTokenRenewalTask  isLinkedAccount")
        if (isSignedIn()) {
            log.debug("::startTokenRenewalTask  user isSignedIn")
            tokenWorkManager.enqueueRefresh(initDelaySeconds, restartWorker)
        } else {
            log.debug("::startTokenRenewalTask  user !isSignedIn")
            cancelTokenWork()
            appStatesProducer.produce(AppState.Foreground)
        }
        log.debug("::startTokenRenewalTask - OUT")
    }

    private fun cancelTokenWork() {
        tokenWorkManager.cancel()
    }

    @Throws(JsonProcessingException::class)
    private fun setMemberAccount(newMemberAccount: MemberAccount) {
        // An invalid account throws before anything is stored, leaving the current in-memory and
        // stored state unchanged.
        if (newMemberAccount.isValidAccount) {
            appPreferences.memberStore.setAccount(newMemberAccount)
            memberAccount = newMemberAccount
            initializeMember()
        } else {
            throw InvalidMemberException()
        }
    }

    @Throws(JsonProcessingException::class)
    private fun setNosaAccount(newMemberAccount: NosaAccount) {
        if (newMemberAccount.isValidAccount) {
            appPreferences.memberStore.setNosaAccount(newMemberAccount)
            nosaAccount = newMemberAccount
            initializeMember()
        } else {
            throw InvalidMemberException()
        }
    }

    @Throws(KeyStoreException::class)
    private fun storeCredentials(username: String, password: String) {
        appPreferences.authStore.username = username
        appPreferences.authStore.password = password
    }

    /**
     * In-memory accounts and profile are cleared first, so isSignedIn turns false at once. File
     * and Glide disk-cache cleanup runs in a GlobalScope coroutine off the main thread, so it may
     * still be running after this method returns. The source string is only recorded in analytics.
     */
    fun clearDataAndRemoveAccount(
        source: String
    ) {
        log.info("Account data removing...")
        analyticsManager.trackEventWithAttributes(
            AnalyticsEvent.MEMBER_MANAGER_CLEAR_ACCOUNT_AND_REMOVE_DATA,
            mapOf("source" to source)
        )
        memberAccount = null
        nosaAccount = null
        memberProfile = null

        httpCache.flushCache()
        analyticsManager.onSignOut()
        appPreferences.clear()
        CrashReporter.clearUserId()

        PushTokenHandler().unregister()

        // Reset Optimizely state
        optimizelyManager.clearFeatureCache()

        log.info("GlobalScope started (MM)")
        GlobalScope.launch {
            fileManager.clearTemporaryFiles()
            Glide.get(context).clearDiskCache()
        }
        FlagHolder.setFlag(false)
        // The member's cached trunks and trunk status leave with them.
        MemCacheManager.clearAll()
        FenleTraMemCache.clear()
        TrunkWrapperMemCache.clear()
        cancelTokenWork()
        log.info("Account data is removed.")
    }

    @Throws(KeyStoreException::class)
    fun getCredentials(): Pair<String, String> {
        val authStore = appPreferences.authStore
        // The username is checked first, so when both are missing the exception names EMAIL.
        val username = authStore.username ?: throw MissingCredentialsException(AuthFieldType.EMAIL)
        val password = authStore.password ?: throw MissingCredentialsException(AuthFieldType.PASSWORD)
        return Pair(username, password)
    }

    @Throws(JsonProcessingException::class, KeyStoreException::class)
    fun signInWithNosa(username: String, password: String, nosaAccount: NosaAccount) {
        // Credentials are stored before the account is validated, so they stay stored if signIn
        // throws InvalidMemberException.
        storeCredentials(username, password)
        signIn(nosaAccount)
    }

    @Throws(JsonProcessingException::class)
    fun signIn(newMemberAccount: BaseAccount) {
        analyticsManager.trackEvent(AnalyticsEvent.MEMBER_MANAGER_HANDLE_SIGN_IN)
        when (newMemberAccount) {
            is MemberAccount -> {
                setMemberAccount(newMemberAccount)
            }
            is NosaAccount -> {
                setNosaAccount(newMemberAccount)
            }
        }
    }

    fun isFeatureEnabled(featureKey: String): Boolean {
        // Uses the profile id when the profile and its id are present; otherwise uses generatedId,
        // so a member with no profile gets the same answer across calls within one process.
        val id = memberProfile?.id?.let {
            optimizelyManager.isFeatureEnabled(featureKey, it)
        } ?: run {
            optimizelyManager.isFeatureEnabled(featureKey, generatedId)
        }
        return id
    }

    /**
     * The signed-in account or its profile changed, so the token renewal is scheduled afresh.
     */
    fun notifyAccountUpdated() {
        startTokenRenewalTask(restartWorker = true)
    }

    fun isLinkedAccount(): Boolean {
        // Linked means the stored profile has an ocpId, which also gates startTokenRenewalTask.
        return memberProfile?.ocpId != null
    }

    fun isSignedIn(): Boolean {
        return memberAccount != null || nosaAccount != null
    }

    /**
     * setAccount only restores into memory and ignores a null stored account. The validity check
     * below then decides between starting the member session and a full wipe tagged
     * "on_application_created".
     */
    fun onApplicationCreated() {
        // Restore on application create
        setAccount(appPreferences.memberStore.getAccount())
        memberProfile = appPreferences.memberStore.getProfile()

        val account = account
        if (account != null && account.isValidAccount) {
            initializeMember()
            analyticsManager.trackEvent(AnalyticsEvent.MEMBER_MANAGER_ON_APPLICATION_CREATED_ACCOUNT_VALID)
        } else {
            analyticsManager.trackEvent(AnalyticsEvent.MEMBER_MANAGER_ON_APPLICATION_CREATED_ACCOUNT_INVALID)
            log.info("No account data found")
            clearDataAndRemoveAccount("on_application_created")
        }
    }

    /**
     * Sets memory only: nothing is validated, persisted or initialized, and a null or other type
     * leaves both fields as they were.
     */
    fun setAccount(value: BaseAccount?) {
        when (value) {
            is MemberAccount -> {
                memberAccount = value
            }
            is NosaAccount -> {
                nosaAccount = value
            } else -> {
                // No-op
            }
        }
    }

    @Throws(JsonProcessingException::class)
    fun updateProfile(memberProfile: MemberProfile) {
        // The profile is persisted first, so if setProfile throws, the in-memory profile and
        // gender tracking keep their old values.
        appPreferences.memberStore.setProfile(memberProfile)
        this.memberProfile = memberProfile
        analyticsManager.trackGenderPreference(memberProfile)
    }

    @Throws(JsonProcessingException::class)
    fun updatePhoto(memberPhoto: MemberPhoto) {
        // Copies the stored profile, not the in-memory one. Without a stored profile, nothing is
        // saved and memberProfile becomes null.
        val newMemberProfile = appPreferences.memberStore.getProfile()?.copy(memberPhoto = memberPhoto)
        newMemberProfile?.let { appPreferences.memberStore.setProfile(it) }
        this.memberProfile = newMemberProfile
    }
}
