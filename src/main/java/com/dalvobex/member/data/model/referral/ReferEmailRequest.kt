/*
 * Jackson-mapped body holding a referred person's name, email and message under snake_case JSON
 * keys; each may be null.
 */
package com.dalvobex.member.data.model.referral

import com.fasterxml.jackson.annotation.JsonProperty

data class ReferEmailRequest(
    @JsonProperty("referred_name") val referredName: String?,
    @JsonProperty("referred_email") val referredEmail: String?,
    @JsonProperty("message") val message: String?
)
