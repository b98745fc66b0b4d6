/*
 * Attaches account-specific auth headers to each request and reports session state. When the
 * stored account has an access token, it adds headers for that account's subtype and produces
 * Idle. When the token is missing, it tracks an unauthenticated event and produces Foreground. The
 * request proceeds in every case, and with no account it passes through unchanged with no state
 * produced.
 */
package app.network.interceptor

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.status.AppState
import app.status.AppStateProducer
import com.dalvobex.member.data.model.member.account.BaseAccount
import com.dalvobex.member.data.model.member.account.MemberAccount
import com.dalvobex.member.data.model.member.account.NosaAccount
import com.dalvobex.member.util.account.MemberManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import security.IdGenerator

internal class AuthInterceptor(
    private val memberManager: MemberManager,
    private val appStateProducer: AppStateProducer,
    private val analyticsManager: AnalyticsManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val builder = request.newBuilder()

        val baseAccount: BaseAccount? = memberManager.account

        // A null account skips both branches, so neither analytics nor the app state is touched.
        baseAccount?.let { account ->
            if (account.accessToken != null) {
                // An account of any other subtype gets no headers here but still leads to Idle
                // below.
                when (account) {
                    is MemberAccount -> addMemberAuthHeaders(builder, account)
                    is NosaAccount -> addNosaAuthHeaders(builder, account)
                }
                appStateProducer.produce(AppState.Idle)
            } else {
                // The call still proceeds, without auth headers; the URL is recorded so the event
                // shows which request lacked a token.
                val params = mapOf(
                    "source" to "authenticated_request_interceptor",
                    "url" to chain.request().url.toString(),
                )
                analyticsManager.trackEventWithAttributes(AnalyticsEvent.UNAUTHENTICATED, params)
                appStateProducer.produce(AppState.Foreground)
            }
        }

        return chain.proceed(builder.build())
    }

    private fun addMemberAuthHeaders(builder: Request.Builder, memberAccount: MemberAccount): Request.Builder {
        memberAccount.accessToken?.let { access ->
            builder.header("TC-Client-Access-Token", access)
        }
        // The authorization header depends only on the formatted token being non-null, not on the
        // access token.
        memberAccount.formattedDiabloAuthToken?.let {
            builder.header("AUTHORIZATION", it)
        }
        return builder
    }

    private fun addNosaAuthHeaders(builder: Request.Builder, memberAccount: NosaAccount): Request.Builder {
        memberAccount.accessToken?.let {
            builder.header("JWN-CLIENT-ACCESS-TOKEN", it)
            // A fresh request ID is generated for every request; all four headers are added only
            // when the access token is present.
            builder.header("Nord-Request-ID", IdGenerator.generateRandomToken())
            builder.header("Nord-Client-ID", "YOUR_CLIENT_ID")
            builder.header("Nord-Channel-Brand", "TRUNK_CLUB")
        }
        return builder
    }
}
