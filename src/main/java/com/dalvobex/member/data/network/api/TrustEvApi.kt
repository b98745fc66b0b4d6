/*
 * Opens a fraud-check session with a Retrofit POST.
 */
package com.dalvobex.member.data.network.api

import com.dalvobex.member.data.model.trustev.SessionRequestBody
import com.dalvobex.member.data.model.trustev.SessionResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The fraud-check service: a session describes this device, and its id goes with a new account.
 */
interface TrustEvApi {
    @POST("session")
    suspend fun getSession(@Body body: SessionRequestBody): SessionResponse

    /**
     * Sends a SessionRequestBody built from its default values, so callers pass nothing.
     */
    suspend fun getSessionWithDefaults(): SessionResponse = getSession(SessionRequestBody())
}
