/*
 * Signs members in and out, refreshes profiles and makes other account calls by pairing MembersApi
 * requests with MemberManager state. Login runs on the IO dispatcher, stores the returned account
 * through signIn, and only then loads the profile through handleMemberProfile. A missing profile
 * undoes the sign-in and throws. Logout unregisters push first, calls the server sign-out that
 * matches the account type while logging any failure, and then always clears local data.
 */
package com.dalvobex.member.repository

import push.registration.PushTokenHandler
import app.logging.Logger
import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.model.auth.members.AccessToken
import com.dalvobex.member.data.model.auth.members.SessionRequest
import com.dalvobex.member.data.model.member.account.MemberAccount
import com.dalvobex.member.data.model.member.account.NosaAccount
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.util.account.MemberManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import security.IdGenerator

class MemberAuthRepository(
    private val membersApi: MembersApi,
    private val memberManager: MemberManager,
    private val log: Logger) {

    companion object {
        private const val nosaClientId = "YOUR_CLIENT_ID"
        private const val nosaScope: String = "MobileRegistered"
    }

    /**
     * Throws before any network call when there is no account or no memberId; requireSuccessful
     * judges the response itself.
     */
    suspend fun downgradeCustomer() {
        val memberId = memberManager.account?.memberId
            ?: throw RuntimeException("Cannot execute API call without memberId")
        requireSuccessful(membersApi.downgradeCustomer(memberId))
    }

    /**
     * When login calls this, a null profile undoes the sign-in with "login" as the source before
     * NullMemberProfileException reaches the caller.
     */
    suspend fun handleMemberProfile() {
        val memberProfile = getMemberProfile()

        if (memberProfile != null) {
            memberManager.updateProfile(memberProfile)
            memberManager.notifyAccountUpdated()

        } else {
            log.info("No profile data found")
            memberManager.clearDataAndRemoveAccount("login")
            throw  NullMemberProfileException()
        }
    }

    suspend fun login(username: String, password: String) {
        withContext(Dispatchers.IO) {
            // Only the login call itself maps HTTP 401 errors to auth exceptions
            val memberAccount = try {
                membersApi.loginWithIdentity(username, password)
            } catch (ex: HttpException) {
                // A 401 whose error body contains TooManyAttemptsError becomes
                // TooManyAttemptsException. Any other 401, including one with no readable body,
                // becomes UnauthorizedException, and every other HTTP code is rethrown unchanged.
                if (ex.code() == 401) {
                    val errorJson = ex.response()?.errorBody()?.string()
                    if (errorJson != null && errorJson.contains("TooManyAttemptsError")) {
                        throw TooManyAttemptsException()
                    } else {
                        throw UnauthorizedException()
                    }
                } else throw ex
            }
            memberManager.signIn(memberAccount)
            handleMemberProfile()
        }
    }

    suspend fun logout(source: String) {
        val account = memberManager.account
        // The push token leaves the account first: once signed out, the server refuses the call.
        PushTokenHandler().unregisterFromServer()

        // Server-side failures are logged, not thrown, so the local clear below still runs. Any
        // other account type, or a null account, skips the server call entirely.
        if (account is MemberAccount) {
            val accessToken = memberManager.memberAccount?.accessToken
            val authToken = memberManager.memberAccount?.formattedDiabloAuthToken

            try {
                // orEmpty sends empty strings when either token is missing instead of skipping the
                // request.
                requireSuccessful(membersApi.logout(accessToken.orEmpty(), authToken.orEmpty()))
            } catch (e: Exception) {
                log.debug("MemberAuthRepository: Error occurs in logout()")
                log.logError(e)
            }
        } else if (account is NosaAccount) {
            try {
                // These headers carry the fixed scope and client id together with this device's
                // id.
                val headers = mapOf(
                    "X-Nor-Scope" to nosaScope,
                    "X-Nor-Clientid" to nosaClientId,
                    "X-Nor-Appiid" to IdGenerator.getDeviceId()
                )

                requireSuccessful(membersApi.signOut(headers))
            } catch (e: Exception) {
                log.debug("MemberAuthRepository: Error occurs in signOut()")
                log.logError(e)
            }
        }

        log.info("Account is signing out due to logout/signout request.")
        memberManager.clearDataAndRemoveAccount(source)
    }

    suspend fun retrieveWebViewCookie(nosaAccount: NosaAccount): String {
        // A null access token is sent as an empty string.
        val sessionRequest = SessionRequest(AccessToken(nosaAccount.accessToken ?: "", nosaAccount.accessTokenExpiresIn))
        val response = requireSuccessful(membersApi.session(sessionRequest))
        // first() throws NoSuchElementException when the response has no set-cookie header. When
        // there are several, only the first is cached on the account and returned.
        val cookie = response.headers()
            .values("set-cookie")
            .first()
        nosaAccount.webViewHeader = cookie
        return cookie
    }

    suspend fun submitForgotPassword(email: String) {
        requireSuccessful(membersApi.submitForgotPassword(email))
    }

    /**
     * Unlike handleMemberProfile, a null profile is ignored here and no account-updated
     * notification is sent.
     */
    suspend fun updateMemberProfile() {
        val memberProfile = getMemberProfile()

        if (memberProfile != null) {
            memberManager.updateProfile(memberProfile)
        }
    }

    private suspend fun getMemberProfile() = membersApi.getMemberProfile().memberProfile

    class NullMemberProfileException : Exception()
    class TooManyAttemptsException : Exception()
    class UnauthorizedException : Exception() //  wrong email or password

}
