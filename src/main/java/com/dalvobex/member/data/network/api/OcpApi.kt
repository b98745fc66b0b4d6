/*
 * Retrofit suspend calls to the customer profile service. Every call takes its headers as a whole
 * map, so callers supply any auth themselves. Calls typed Response return HTTP errors inside the
 * Response. findCustomer and completeAuthorization instead return the body directly and throw
 * HttpException on a non-2xx status.
 */
package com.dalvobex.member.data.network.api

import com.dalvobex.member.data.model.auth.ocp.CompleteAuthRequest
import com.dalvobex.member.data.model.auth.ocp.CompleteAuthResponse
import com.dalvobex.member.data.model.auth.ocp.CustomerProfileRequest
import com.dalvobex.member.data.model.auth.ocp.FindCustomerRequest
import com.dalvobex.member.data.model.auth.ocp.FindCustomerResponse
import com.dalvobex.member.data.model.auth.ocp.StoreProfileUpgradeRequest
import com.dalvobex.member.data.model.auth.ocp.VerifyCodeRequest
import com.dalvobex.member.data.model.auth.ocp.VerifyCodeResponse
import com.dalvobex.member.data.model.auth.ocp.VerifyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The customer profile service: looks customers up by e-mail, verifies e-mail ownership and
 * creates or completes their online profiles.
 */
interface OcpApi {
    @POST("v1/customers/lookup")
    suspend fun findCustomer(
        @HeaderMap headers: Map<String, String>,
        @Body body: FindCustomerRequest
    ): FindCustomerResponse

    /**
     * Response<Unit> discards the body, so the status is all the caller gets.
     */
    @POST("v1/verification/send")
    suspend fun sendVerificationCode(
        @HeaderMap headers: Map<String, String>,
        @Body body: VerifyRequest
    ): Response<Unit>

    /**
     * On failure the body is null and errorBody holds the service's reply.
     */
    @POST("v1/verification/verify")
    suspend fun verifyCode(
        @HeaderMap headers: Map<String, String>,
        @Body body: VerifyCodeRequest
    ): Response<VerifyCodeResponse>

    /**
     * Creates the profile at the collection path and returns the same CompleteAuthResponse type as
     * completeAuthorization.
     */
    @POST("v1/customers")
    suspend fun finishCreateAccount(
        @HeaderMap headers: Map<String, String>,
        @Body body: CustomerProfileRequest
    ): Response<CompleteAuthResponse>

    /**
     * Retrofit URL-encodes customerProfileId, so reserved characters cannot split the path.
     */
    @POST("v1/customers/{customerProfileId}/authorization")
    suspend fun completeAuthorization(
        @Path("customerProfileId") customerProfileId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: CompleteAuthRequest
    ): CompleteAuthResponse

    @POST("v1/customers/{customerProfileId}/digital-profile")
    suspend fun createDigitalProfile(
        @Path("customerProfileId") customerProfileId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: StoreProfileUpgradeRequest
    ): Response<CompleteAuthResponse>

    /**
     * No body is sent; the path id and the headers make up the whole request.
     */
    @POST("v1/customers/{customerProfileId}/downgrade")
    suspend fun downgradeCustomer(
        @Path("customerProfileId") customerProfileId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>
}
