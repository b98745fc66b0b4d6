/*
 * Logs each OkHttp request and its response as one line, then sends one custom event per call to a
 * metrics handler. The event carries the URL without query, the enabled feature flags, the method,
 * the status code, two header counts and an optional request id. Failures while building or
 * sending that event are logged and swallowed, so they never change the response returned to the
 * caller.
 */
package app.logging

import app.flags.FeatureFlagClient
import app.newrelic.NewRelicHandler
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class NetworkLoggingInterceptor(
    private val log: Logger,
    private val newRelicHandler: NewRelicHandler,
    private val optimizelyManager: FeatureFlagClient
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val data = HashMap<String, Any?>()
        var request = chain.request()
        log.debug(request.toRequestLog())
        // Exceptions from chain.proceed propagate unchanged. The response is returned as received.
        val response = chain.proceed(request)
        log.debug(response.toResponseLog())

        try {
            val uri = request.url
            data["requestPath"] =
                uri.scheme + "://" + uri.host + uri.encodedPath
            data["featureFlags"] = optimizelyManager.collectEnabledFeatures()
            data["webMethod"] = request.method
            // number of request header names starting with "X-a8"
            data["sh"] = request.headers.names().filter { it.startsWith("X-a8") }.size

            data["responseCode"] = response.code
            // number of response header values equal to "reload", ignoring case
            data["sr"] = response.headers.names()
                .map { response.headers[it] }
                .count { it.equals("reload", ignoreCase = true) }
            // The name is matched ignoring case and only its first value is sent. When the header
            // is absent, the key is left out of the event.
            request.headers.names()
                .firstOrNull { "Nord-Request-Id".equals(it, ignoreCase = true) }
                ?.let {
                    request.headers.values(it).firstOrNull()?.let { id ->
                        data["nordRequestId"] = id
                    }
                }
            newRelicHandler.recordCustomEvent("AndroidHttpRequest", data)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
        return response
    }

    companion object
}

private fun okhttp3.Request.toRequestLog(): String = "--> $method $url"

/**
 * Duration comes from the sent and received timestamps on the response, e.g. 1200 and 1450 give
 * "(250 ms)".
 */
private fun Response.toResponseLog(): String =
    "<-- $code ${request.method} ${request.url} (${receivedResponseAtMillis - sentRequestAtMillis} ms)"
