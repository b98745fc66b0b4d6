/*
 * Maps a displayable push payload to nullable strings for its text, channel, click target and
 * image links. The JSON keys mix snake_case with camelCase imageUrl and iconUrl, and each must
 * match the payload exactly.
 */
package com.dalvobex.member.data.model.push

import com.fasterxml.jackson.annotation.JsonProperty

data class StandardPush (
        @param:JsonProperty("title")
        val title: String?,

        @param:JsonProperty("body")
        val body: String?,

        @param:JsonProperty("channel_id")
        val channelId: String?,

        @param:JsonProperty("click_destination")
        val clickDestination: String?,

        @param:JsonProperty("ticker")
        val ticker: String?,

        @param:JsonProperty("imageUrl")
        val imageUrl: String?,

        @param:JsonProperty("category")
        val category: String?,

        @param:JsonProperty("iconUrl")
        val iconUrl: String?
)
