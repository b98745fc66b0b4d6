/*
 * Describes one swipeable product by image URL, style variant id and version, all nullable and
 * null by default.
 */
package com.dalvobex.member.data.model.styleswipes

import com.fasterxml.jackson.annotation.JsonProperty

data class StyleSwipeProduct(
    @JsonProperty("image_url") val imageUrl: String? = null,
    @JsonProperty("style_variant_id") val styleVariantId: String? = null,
    @JsonProperty("version") val version: Int? = null
)
