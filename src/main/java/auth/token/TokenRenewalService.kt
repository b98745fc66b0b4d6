/*
 * Renews the signed-in member's session, either by exchanging the stored refresh token or by
 * signing in again with stored credentials. The feature flag chooses the route. Both routes start
 * with a fresh verifier and nonce pair from AuthRepository. Any exception on the refresh route
 * falls back to a full sign-in, and tokenRefreshFeatureFlag must be assigned before reAuthenticate
 * is called.
 */
package auth.token

import app.logging.Logger
import com.dalvobex.member.repository.MemberAuthRepository
import com.dalvobex.member.util.account.MemberManager
import featureflag.FeatureFlag
import repository.AuthRepository

class TokenRenewalService(
    private val memberManager: MemberManager,
    private val authRepository: AuthRepository,
    private val memberAuthRepository: MemberAuthRepository,
    private val log: Logger,
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * reAuthenticate depends on it being set first.
     */
    lateinit var tokenRefreshFeatureFlag: FeatureFlag

    suspend fun reAuthenticate() {
        log.info("Token Renewal :: Start Re-Authentication")
        if (tokenRefreshFeatureFlag.isEnabled()) {
            // Token Re-Fresh should be used.
            runRefresh()
        } else {
            // Sign in again with the stored username and password
            runReAuth()
        }

        log.info("Token Renewal :: Re-Authentication completed")
    }

    /**
     * Builds a new account from the sign-in result, attaches the web-view cookie fetched for it,
     * then stores the account with the credentials through signInWithNosa; nothing here catches
     * exceptions, so failures reach the caller of reAuthenticate.
     */
    private suspend fun runReAuth() {
        log.info("Token Renewal :: runReAuth() started")

        val pair = authRepository.generateVerifierAndGetNonceCode()
        val codeVerifier = pair.first
        val nonceCode = pair.second

        log.info("Token Renewal :: code & verifier retrieved")

        val userCredentials = memberManager.getCredentials()
        val userName = userCredentials.first
        val password = userCredentials.second

        val completeAuth =
            authRepository.signIn(
                codeVerifier = codeVerifier,
                nonceCode = nonceCode,
                username = userName,
                password = password,
            )

        val nosaAccount = completeAuth.toNosaAccount()

        val webViewCookieResponse = memberAuthRepository.retrieveWebViewCookie(nosaAccount)

        // Updating the nosa Account
        nosaAccount.webViewHeader = webViewCookieResponse

        memberManager.signInWithNosa(
            username = userCredentials.first,
            password = userCredentials.second,
            nosaAccount = nosaAccount,
        )
    }

    private suspend fun runRefresh() {
        try {
            log.info("Token Renewal :: runRefresh() started")

            val pair = authRepository.generateVerifierAndGetNonceCode()
            val codeVerifier = pair.first
            val nonceCode = pair.second

            log.info("Token Renewal :: code & verifier retrieved")

            val nosaAccount = memberManager.nosaAccount
            // A missing account or refresh token throws NullPointerException here, which the catch
            // below turns into a full re-authentication.
            val refreshToken = nosaAccount?.refreshToken!!

            val renewed = authRepository.refreshToken(
                refreshToken = refreshToken,
                nonceCode = nonceCode,
                codeVerifier = codeVerifier,
            )

            // The renewed tokens replace the stored ones (the old pair no longer works); the web
            // view header stays.
            memberManager.signIn(
                nosaAccount.copy(
                    accessToken = renewed.accessToken,
                    accessTokenExpiresIn = renewed.expiresIn,
                    refreshToken = renewed.refreshToken,
                    refreshTokenExpiresIn = renewed.refreshTokenExpiresIn,
                ).apply { webViewHeader = nosaAccount.webViewHeader }
            )
        } catch (e: Exception) {
            // In case of failure during the refresh_token then run re-auth
            log.info("Token Renewal :: Exception during the runRefresh()")
            log.logError(e)
            // This fallback is outside any try, so if it fails the exception leaves reAuthenticate
            // before the completion log runs.
            runReAuth()
        }
    }
}
