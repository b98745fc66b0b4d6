/*
 * Declares Retrofit endpoints for signing in, refreshing a token and creating an account against a
 * separate authorization service. Each call takes a header map built by the caller, so every
 * header, credentials included, must be supplied per call. Every method returns Response<T>, so an
 * error status comes back for the caller to check instead of being thrown. getNonceCode and
 * refreshToken both send a verifier and a code as query parameters.
 */
package com.dalvobex.member.data.network.api

import com.dalvobex.member.data.model.auth.nosa.CreateAccountRequest
import com.dalvobex.member.data.model.auth.nosa.CreateAccountResponse
import com.dalvobex.member.data.model.auth.nosa.NonceCodeResponse
import com.dalvobex.member.data.model.auth.nosa.OcpCodeResponse
import com.dalvobex.member.data.model.auth.nosa.TokenRefreshRequest
import com.dalvobex.member.data.model.auth.nosa.TokenRefreshResponse
import com.dalvobex.member.data.model.auth.ocp.CompleteAuthResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface NosaApi {
    /**
     * The body is a raw okhttp RequestBody, so the caller sets its content type and encoding
     * rather than having a converter serialize a model.
     */
    @POST("v2/authorize")
    @Suppress("LongParameterList")
    suspend fun signIn(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<CompleteAuthResponse>

    @GET("v1/authinit")
    suspend fun getOcpCode(
        @HeaderMap headers: Map<String, String>,
        @Query("code") code: String
    ): Response<OcpCodeResponse>

    @GET("v2/authorize")
    suspend fun getNonceCode(
        @HeaderMap headers: Map<String, String>,
        @Query("verifier") verifier: String,
        @Query("code") initCode: String
    ): Response<NonceCodeResponse>

    @POST("v1.1/refresh")
    suspend fun refreshToken(
        @HeaderMap headers: Map<String, String>,
        @Body tokenRefreshRequest: TokenRefreshRequest,
        @Query("verifier") verifier: String,
        @Query("code") initCode: String
    ): Response<TokenRefreshResponse>

    @POST("v3/account")
    suspend fun createAccount(
        @HeaderMap headers: Map<String, String>,
        @Body accountPayload: CreateAccountRequest
    ): Response<CreateAccountResponse>
}
