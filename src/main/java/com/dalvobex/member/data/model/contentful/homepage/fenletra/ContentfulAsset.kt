/*
 * Holds one media asset's metadata as read by Jackson, mapping snake_case JSON keys to camelCase
 * properties, such as public_id to publicId.
 */
package com.dalvobex.member.data.model.contentful.homepage.fenletra

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The createdAt and metadata keys are skipped, but any other unlisted key still fails unless the
 * ObjectMapper disables FAIL_ON_UNKNOWN_PROPERTIES. Only duration is declared nullable.
 */
@JsonIgnoreProperties("createdAt", "metadata")
data class ContentfulAsset(
    @JsonProperty("url")
    val url: String,
    @JsonProperty("tags")
    val tags: List<*>,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("bytes")
    val bytes: Long,
    @JsonProperty("width")
    val width: Int,
    @JsonProperty("format")
    val format: String,
    @JsonProperty("height")
    val height: Int,
    @JsonProperty("version")
    val version: Long,
    @JsonProperty("duration")
    val duration: Int?,
    @JsonProperty("public_id")
    val publicId: String,
    @JsonProperty("secure_url")
    val secureUrl: String,
    @JsonProperty("original_url")
    val originalUrl: String,
    @JsonProperty("resource_type")
    val resourceType: String,
    @JsonProperty("raw_transformation")
    val rawTransformation: String,
    @JsonProperty("original_secure_url")
    val originalSecureUrl: String
)
