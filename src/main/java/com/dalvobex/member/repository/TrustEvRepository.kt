/*
 * Fetches a session id from trustEvApi and throws MissingIdException when it is null, so callers
 * always get a string.
 */
package com.dalvobex.member.repository

import com.dalvobex.member.data.network.api.TrustEvApi

class TrustEvRepository(private val trustEvApi: TrustEvApi) {
    class MissingIdException: Exception()

    suspend fun getSessionId(): String {
        return trustEvApi.getSessionWithDefaults().sessionId ?: throw MissingIdException()
    }
}
