package app.network.interceptor

import retrofit2.HttpException
import retrofit2.Response

/**
 * Throws HttpException for any non-2xx response. Otherwise it returns the same response so calls
 * can chain.
 */
fun Response<Unit>.requireSuccessful(): Response<Unit> {
    if (!isSuccessful) {
        throw HttpException(this)
    }
    return this
}
