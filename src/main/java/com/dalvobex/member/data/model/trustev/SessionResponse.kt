/*
 * Holds the session identifier from the response, which may be null.
 */
package com.dalvobex.member.data.model.trustev

import com.fasterxml.jackson.annotation.JsonProperty

data class SessionResponse(
  @JsonProperty("SessionId") val sessionId: String?
)
