package app.logging

import app.flags.FeatureFlagClient
import app.newrelic.NewRelicHandler
import q8.d0_2
import q8.w_2

class NetworkLoggingInterceptor(
    private val log: Logger,
    private val newRelicHandler: NewRelicHandler,
    private val optimizelyManager: FeatureFlagClient
) : w_2 {

    override fun intercept(chain: w_2.a): d0_2 {
        val data = HashMap<String, Any?>()
        var request = chain.request()
        log.debug(request.toRequestLog())
        // Exceptions from chain.b propagate unchanged. The response is returned as received.
        val response = chain.b(request)
        log.debug(response.toResponseLog())

        // Failures while building or sending the event are reported and then swallowed, so they
        // never affect the returned response.
        try {
            val uri = request.k()
            data["requestPath"] =
                uri.v() + "://" + uri.i() + uri.d()
            data["featureFlags"] = optimizelyManager.collectEnabledFeatures()
            data["webMethod"] = request.h()
            // number of request header names starting with "X-a8"
            data["sh"] = request.f().f().filter { it.startsWith("X-a8") }.size

            data["responseCode"] = response.n()
            // number of response header values equal to "reload", ignoring case
            data["sr"] = response.O().f()
                .map { response.O().a(it) }
                .count { it.equals("reload", ignoreCase = true) }
            // The header name is matched ignoring case. Only the first value of the first matching
            // header is recorded.
            request.f().f()
                .firstOrNull { "Nord-Request-Id".equals(it, ignoreCase = true) }
                ?.let {
                    request.f().l(it).firstOrNull()?.let { id ->
                        data["nordRequestId"] = id
                    }
                }
            newRelicHandler.recordCustomEvent("AndroidHttpRequest", data)
        } catch (throwable: Throwable) {
            aa.a.a_4.c(throwable)
        }
        return response
    }

    companion object
}
