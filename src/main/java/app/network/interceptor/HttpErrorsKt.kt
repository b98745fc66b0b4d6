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

/**
 * The same check, for callers that pass the response in; it keeps the body's type.
 */
@JvmName("requireSuccessfulResponse")
fun <T> requireSuccessful(response: Response<T>): Response<T> {
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    return response
}
