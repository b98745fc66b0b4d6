/*
 * Watches completed non-GET requests and produces a ScheduleChanged event when the URL matches one
 * of the trunk schedule, trunk return or checkout patterns. The request is sent first and the
 * response is returned untouched, so the event follows the call whatever its status code.
 */
package app.network.interceptor

import app.fenletra.FenleTraEvent
import app.fenletra.FenleTraProducer
import okhttp3.Interceptor
import okhttp3.Response

internal class ScheduleChangeInterceptor(
    private val fenleTraProducer: FenleTraProducer,
) : Interceptor {

    companion object {
        // Regex patterns matching the urls for trunk requests, schedule, and checkout.
        private val scheduleAndCheckoutPatterns = listOf(
            "trunk-schedule/schedule-featured-trunk",
            "trunk-schedule/[\\d]+/replace-schedule-with-featured-trunk",
            "trunk-schedule/[\\d]+/cancel",
            "trunk-schedule/trunk-requests",
            "trunks/confirm-preview",
            "checkouts/[\\d]+",
            "trunk-returns/[\\d]+/return-method-presented",
            "trunk-returns/[\\d]+",
            "trunk-returns/[\\d]+/cancel",
            "checkouts/[\\d]+/preview"
        )
    }

    private fun String.matchesAnyPattern(patterns: List<String>): Boolean {
        // Patterns are compiled on each call and matched anywhere in the full URL string. For
        // example, a POST to .../checkouts/42/preview already matches checkouts/[\d]+, and any()
        // stops there.
        return patterns.any { pattern -> pattern.toRegex().containsMatchIn(this) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // GET requests are returned without notifying
        if (chain.request().method == "GET") {
            return response
        }

        if (chain.request().url.toString().matchesAnyPattern(scheduleAndCheckoutPatterns)) {
            fenleTraProducer.produce(FenleTraEvent.ScheduleChanged)
        }
        return response
    }
}
