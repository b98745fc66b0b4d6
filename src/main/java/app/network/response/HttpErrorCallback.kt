/*
 * Receives a parsed HttpError; as a fun interface, it accepts a lambda.
 */
package app.network.response

import com.dalvobex.member.data.model.error.HttpError
import retrofit2.HttpException

fun interface HttpErrorCallback {
    @Throws(HttpException::class)
    fun onError(error: HttpError)
}
