/*
 * Wraps one StylistRating under the "stylist_rating" key, null by default.
 */
package com.dalvobex.member.data.model.returnmethod.stylistrating

import com.fasterxml.jackson.annotation.JsonProperty

data class StylistRatingRequest(
    @JsonProperty("stylist_rating") val stylistRating: StylistRating? = null    // Stylist Rating
)
