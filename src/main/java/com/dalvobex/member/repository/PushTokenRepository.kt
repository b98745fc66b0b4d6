/*
 * Registers and unregisters push tokens for a provider through the members API. Registration runs
 * inside ResponseHandler.onFailureUnit, whose failure callback turns a 401 into
 * UnauthenticatedException; unregistering has no such mapping.
 */
package com.dalvobex.member.repository

import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.push.PushTokenRegistrationData
import com.dalvobex.member.data.network.api.MembersApi
import app.network.interceptor.requireSuccessful
import app.network.response.HttpStatus
import app.network.response.ResponseHandler

internal class PushTokenRepository(private val membersApi: MembersApi) {
    class UnauthenticatedException : Exception()

    /**
     * Provider and token travel together in one request body here, while unregisterPushToken sends
     * them as separate arguments.
     */
    suspend fun registerPushToken(provider: String, token: String) {
        ResponseHandler.onFailureUnit({
            requireSuccessful(membersApi.registerPushToken(PushTokenRegistrationData(provider, token)))
        }) {
            throwIfUnauthorized(it)
        }
    }

    suspend fun unregisterPushToken(provider: String, token: String) {
        requireSuccessful(membersApi.unregisterPushToken(provider, token))
    }

    private fun throwIfUnauthorized(error: HttpError) {
        // A 401 is reported as UnauthenticatedException; other errors are left to the handler.
        if (error.detailedError.httpErrorCode == HttpStatus.UNAUTHORIZED.code) {
            throw UnauthenticatedException()
        }
    }
}
