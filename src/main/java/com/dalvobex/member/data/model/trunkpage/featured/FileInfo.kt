/*
 * Carries an asset's byte size and optional pixel dimensions read from JSON; image defaults to
 * null.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty

data class FileInfo(
    @JsonProperty("size")
    val size: Long,
    @JsonProperty("image")
    val image: Image? = null
) {
    data class Image(
        @JsonProperty("width")
        val width: Int,
        @JsonProperty("height")
        val height: Int,
    )
}
