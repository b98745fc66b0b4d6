/*
 * Creates a member through the members API. An HTTP 409 conflict becomes
 * EmailAlreadyInUseException, and any other HttpException is rethrown unchanged.
 */
package com.dalvobex.member.repository

import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.model.createaccount.CreateAccountRequestBody
import com.dalvobex.member.data.network.api.MembersApi
import java.net.HttpURLConnection
import retrofit2.HttpException

class CreateMemberRepository(private val membersApi: MembersApi) {

    suspend fun createMember(createAccountRequestBody: CreateAccountRequestBody) {
        try {
            // Only an HttpException from this call is mapped; every other exception propagates as
            // it is.
            membersApi.createMember(createAccountRequestBody).requireSuccessful()
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_CONFLICT)
                throw EmailAlreadyInUseException()
            else
                throw e
        }
    }

    class EmailAlreadyInUseException : Exception()
}
