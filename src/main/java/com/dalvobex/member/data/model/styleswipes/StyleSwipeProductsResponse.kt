/*
 * Pairs a page of StyleSwipeProduct entries with a reassignable "next" link; neither field has a
 * default.
 */
package com.dalvobex.member.data.model.styleswipes

import com.fasterxml.jackson.annotation.JsonProperty

data class StyleSwipeProductsResponse(
    @JsonProperty("products") val products: List<StyleSwipeProduct>?,
    @JsonProperty("next") var nextLink: String?
)
