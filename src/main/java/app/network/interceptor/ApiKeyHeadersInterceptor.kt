/*
 * Sets a fixed public key header plus JSON Accept and Content-Type headers on a copy of every
 * outgoing request, then passes that copy down the chain.
 */
package app.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the api key and various other headers to requests
 */
internal class ApiKeyHeadersInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        // header() replaces any value of the same name already on the request, so these three
        // values win over the caller's.
        builder.header("X-PublicKey", "YOUR_PUBLIC_API_KEY")
        builder.header("Accept", "application/json")
        builder.header("Content-Type", "application/json; charset=utf-8")
        return chain.proceed(builder.build())
    }
}
