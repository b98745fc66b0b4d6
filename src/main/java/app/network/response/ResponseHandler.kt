/*
 * Unwraps Retrofit responses for callers. onFailure and onFailureUnit run the suspending call,
 * hand the response to a private handler, and report failures to an HttpErrorCallback before
 * rethrowing. A successful response yields its body, or nothing for Unit, while an unsuccessful
 * one is parsed with ResponseErrorParser.toHttpError and then surfaces as HttpException.
 */
package app.network.response

import app.logging.Logger
import app.network.response.ResponseErrorParser.toHttpError
import com.dalvobex.member.data.model.error.HttpError.Companion.toHttpError
import com.dalvobex.member.data.model.error.HttpError
import retrofit2.HttpException
import retrofit2.Response

object ResponseHandler {

    private fun <T> handleResponse(response: Response<T>, onError: HttpErrorCallback): T {
        if (response.isSuccessful) {
            Logger.log("ResponseHandler::handleError - response isSuccessful")
            // A success with a null body throws a plain Exception, which the catch in onFailure
            // does not take, so the callback is not told.
            return response.body() ?: throw Exception("Got Empty Response!")
        } else {
            Logger.log("ResponseHandler::handleError - response !isSuccessful")
            // If parsing the error body fails, toHttpError throws HttpException before this
            // callback runs, and the caller's catch then does the reporting.
            onError.onError(response.toHttpError())
            throw HttpException(response)
        }
    }

    private fun handleUnitResponse(response: Response<Unit>, onError: HttpErrorCallback) {
        // The body is not checked here, so a successful Unit response returns even when it is
        // empty.
        if (response.isSuccessful) {
            Logger.log("ResponseHandler::handleError - response isSuccessful (Unit)")
        } else {
            Logger.log("ResponseHandler::handleError - response !isSuccessful (Unit)")
            onError.onError(response.toHttpError())
            throw HttpException(response)
        }
    }

    // An HttpException raised while handling the response is reported to the callback again
    suspend fun <T> onFailure(
        call: suspend () -> Response<T>,
        onError: HttpErrorCallback
    ): T {
        return try {
            handleResponse(call.invoke(), onError)
        } catch (error: HttpException) {
            onError.onError(error.toHttpError())
            throw error
        }
    }

    suspend fun onFailureUnit(
        call: suspend () -> Response<Unit>,
        onError: HttpErrorCallback
    ) {
        try {
            handleUnitResponse(call.invoke(), onError)
        } catch (error: HttpException) {
            onError.onError(error.toHttpError())
            throw error
        }
    }
}
