/*
 * The refresh request body; Jackson writes the token under refreshToken.
 */
package com.dalvobex.member.data.model.auth.nosa

import com.fasterxml.jackson.annotation.JsonProperty

data class TokenRefreshRequest(
    @get:JsonProperty("refreshToken")
    val refreshToken: String
)
