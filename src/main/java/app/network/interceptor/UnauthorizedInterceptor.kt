/*
 * After each call, looks for a 401 whose URL contains none of the excluded substrings. In that
 * case it logs the event, tracks an unauthenticated analytics event and produces
 * AppState.Foreground, and the response is returned as is.
 */
package app.network.interceptor

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.logging.Logger
import app.status.AppState
import app.status.AppStateProducer
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor to check for 401 responses and report the unauthenticated state when found.
 * Allows for omitting paths.
 */
internal class UnauthorizedInterceptor(
    private val appStateProducer: AppStateProducer,
    private val analyticsManager: AnalyticsManager,
    private val log: Logger,
) : Interceptor {

    /**
     * Plain substring test that returns false at the first string found anywhere in the receiver,
     * and true if none is found or no strings are given.
     */
    private fun String.containsNoneOf(vararg strings: String): Boolean {
        for (string in strings) {
            if (this.contains(string)) {
                return false
            }
        }
        return true
    }

    /**
     * Example: a 401 from .../v2/authorize?code=1 is ignored, while a 401 from .../members/me is
     * reported; the test covers query strings too.
     */
    private fun Response.isUnauthorizedSession(chain: Interceptor.Chain) =
        this.code == 401 && chain.request().url.toString()
            .containsNoneOf("logout", "signout", "authenticate", "v2/authorize")

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.isUnauthorizedSession(chain)) {
            log.info("UnAuthenticated in UnauthorizedInterceptor")
            val params = mapOf(
                "source" to "unauthorized_interceptor",
                "url" to chain.request().url.toString(),
            )
            analyticsManager.trackEventWithAttributes(AnalyticsEvent.UNAUTHENTICATED, params)
            appStateProducer.produce(AppState.Foreground)
        }
        return response
    }
}
