package com.dalvobex.member.data.model.auth.nosa

import com.fasterxml.jackson.annotation.JsonProperty

/** The nonce that a sign-in or account creation must carry, issued for an ocp code and its verifier. */
data class NonceCodeResponse(
    @param:JsonProperty("nonce")
    val nonce: String
)
