/*
 * Wraps one StyleSwipeSession under the "session" JSON key, with no default.
 */
package com.dalvobex.member.data.model.styleswipes

import com.fasterxml.jackson.annotation.JsonProperty

data class StyleSwipeSessionResponse(
    @JsonProperty("session") val styleSwipeSession: StyleSwipeSession?
)
