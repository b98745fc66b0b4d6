/*
 * A token and its expires_in lifetime, written by Jackson through the getters.
 */
package com.dalvobex.member.data.model.auth.members

import com.fasterxml.jackson.annotation.JsonProperty

data class AccessToken(
    @get:JsonProperty("token") val token: String,
    @get:JsonProperty("expires_in") val expiresIn: Int
)
