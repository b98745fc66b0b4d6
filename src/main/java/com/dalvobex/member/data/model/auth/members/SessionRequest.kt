package com.dalvobex.member.data.model.auth.members

import com.fasterxml.jackson.annotation.JsonProperty

/** Exchanges a sign-in token for the web session cookie. */
data class SessionRequest(
    @get:JsonProperty("access_token") val accessToken: AccessToken
)
