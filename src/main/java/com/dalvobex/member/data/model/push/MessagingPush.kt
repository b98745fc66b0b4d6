/*
 * Maps a push payload's body and channel_id keys to nullable strings.
 */
package com.dalvobex.member.data.model.push

import com.fasterxml.jackson.annotation.JsonProperty

data class MessagingPush(
    @param:JsonProperty("body")
    val body: String?,

    @param:JsonProperty("channel_id")
    val channelId: String?
)
