/*
 * A grid item with a photo, a title and a body that defaults to null; PageIconBlock lists these as
 * its icons.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty

data class PagePhotoItem(
    @JsonProperty("photo")
    val photo: ContentPhoto,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("body")
    val body: String? = null
) : GridItem("pagePhotoItem")
