/*
 * Produces AppState.Locked when a 403 response from a URL other than logout or calculate-totals
 * carries UnsupportedVersionError in its body; every response is returned unchanged.
 */
package app.network.interceptor

import app.status.AppState
import app.status.AppStateProducer
import okhttp3.Interceptor
import okhttp3.Response

internal class UnsupportedVersionInterceptor(
    private val appStateProducer: AppStateProducer,
) : Interceptor {

    companion object {
        private const val MAX_PEEK_LENGTH = 2048L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // The conditions short-circuit, so the body is peeked only for 403s on other URLs.
        // peekBody copies at most 2048 bytes without consuming the body, so a marker past that
        // point is not seen.
        if (response.code == 403
            && !chain.request().url.toString().contains("logout")
            && !chain.request().url.toString().contains("calculate-totals")
            && response.peekBody(MAX_PEEK_LENGTH).string().contains("UnsupportedVersionError")
        ) {
            appStateProducer.produce(AppState.Locked)
        }
        return response
    }
}
