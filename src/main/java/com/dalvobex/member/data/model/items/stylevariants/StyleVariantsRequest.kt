/*
 * Jackson-mapped request body listing style variant ids, with flags that default to including
 * parts but not products.
 */
package com.dalvobex.member.data.model.items.stylevariants

import com.fasterxml.jackson.annotation.JsonProperty

data class StyleVariantsRequest(
    @JsonProperty("style_variant_ids") val styleVariantIds: List<String> = emptyList(),
    @JsonProperty("include_parts") val includeParts: Boolean = true,
    @JsonProperty("include_products") val includeProducts: Boolean = false
)
