package com.dalvobex.member.data.model.auth.nosa

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/** A new online login; codeVerifier carries the nonce and nordRequest the verifier. */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreateAccountRequest(
    @get:JsonProperty("codeVerifier") val codeVerifier: String,
    @get:JsonProperty("nordRequest") val nordRequest: String,
    @get:JsonProperty("email") val email: String,
    @get:JsonProperty("password") val password: String,
    @get:JsonProperty("firstName") val firstName: String? = null,
    @get:JsonProperty("lastName") val lastName: String? = null,
)
