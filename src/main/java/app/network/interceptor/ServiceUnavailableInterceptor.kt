/*
 * Reports server availability after every call: a 503 produces AppState.Unlocked, any other status
 * produces AppState.Launched, and the response is returned unchanged.
 */
package app.network.interceptor

import app.status.AppState
import app.status.AppStateProducer
import okhttp3.Interceptor
import okhttp3.Response

internal class ServiceUnavailableInterceptor(
    private val appStateProducer: AppStateProducer,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (isServiceUnavailable(response)) {
            appStateProducer.produce(AppState.Unlocked)
        } else {
            appStateProducer.produce(AppState.Launched)
        }
        return response
    }

    /**
     * Only the status code is checked; the body is never read.
     */
    private fun isServiceUnavailable(response: Response) = response.code == 503
}
