/*
 * Stamps each outgoing request with the injected user agent, the device's UTC offset, and fixed
 * app name, build commit and build timestamp headers.
 */
package app.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Interceptor to add various headers to outgoing requests.
 */
internal class ClientHeadersInterceptor(
    private val userAgent: String,
) : Interceptor {
    /**
     * Computed once at construction with the Joda pattern ZZ, giving text such as -05:00; every
     * later request reuses that value.
     */
    private val timezoneOffset: String = DateTimeFormat.forPattern("ZZ").print(DateTime.now())

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newRequest: Request = request.newBuilder()
                .header("User-Agent", userAgent)
                .header("User-TZ-Offset", timezoneOffset)
                .header("TC-Client-App-Name", "android_dalvobex")
                .header("TC-Client-Build-Commit", "249a662c")
                .header("TC-Client-Build-Timestamp", "2022-05-27T10:17:23Z")
                .build()
        return chain.proceed(newRequest)
    }
}
