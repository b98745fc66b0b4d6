/*
 * Holds a swipe session's id and member id, both nullable and null by default.
 */
package com.dalvobex.member.data.model.styleswipes

import com.fasterxml.jackson.annotation.JsonProperty

data class StyleSwipeSession(
    @JsonProperty("id") val id: Int? = null,
    @JsonProperty("member_id") val memberId: Int? = null
)
