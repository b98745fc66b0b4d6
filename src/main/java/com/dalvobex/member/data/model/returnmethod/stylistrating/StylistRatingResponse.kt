/*
 * Maps the plural "stylist_ratings" key to a single StylistRating, not a list.
 */
package com.dalvobex.member.data.model.returnmethod.stylistrating

import com.fasterxml.jackson.annotation.JsonProperty

data class StylistRatingResponse(
    @JsonProperty("stylist_ratings") val stylistRatings: StylistRating? = null  // Stylist Rating
)
