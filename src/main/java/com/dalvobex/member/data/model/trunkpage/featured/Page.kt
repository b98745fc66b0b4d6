/*
 * Models a featured page bound to JSON by @JsonProperty keys, with text, SEO metadata, two photos,
 * a division, an optional call to action and a main grid of GridItem entries.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only contentTypeId, callToAction and mainGrid have Kotlin defaults: "page", null and an empty
 * list.
 */
data class Page(
    @JsonProperty("content_type_id")
    val contentTypeId: String = "page",
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("body")
    val body: String,
    @JsonProperty("url")
    val url: String,
    @JsonProperty("division")
    val division: Division,
    @JsonProperty("meta_title")
    val metaTitle: String,
    @JsonProperty("meta_description")
    val metaDescription: String,
    @JsonProperty("featured_landscape_photo")
    val featuredLandscapePhoto: ContentPhoto,
    @JsonProperty("photo")
    val photo: ContentPhoto,
    @JsonProperty("cta")
    val callToAction: CallToAction? = null,
    @JsonProperty("main_grid")
    val mainGrid: List<GridItem> = listOf()
)
