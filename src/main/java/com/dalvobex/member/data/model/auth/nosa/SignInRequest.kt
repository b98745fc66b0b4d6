/*
 * Serializes the four sign-in values into one flat JSON object with a fresh ObjectMapper and wraps
 * it as an application/json body. mapOf keeps the keys in the order given.
 */
package com.dalvobex.member.data.model.auth.nosa

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object SignInRequest {
    /** The credentials with the nonce and verifier of this sign-in, as a JSON body. */
    fun generateSignInPayload(username: String, password: String, nonce: String, verifier: String): RequestBody =
        ObjectMapper().writeValueAsString(
            mapOf("username" to username, "password" to password, "nonce" to nonce, "verifier" to verifier)
        ).toRequestBody("application/json".toMediaType())
}
