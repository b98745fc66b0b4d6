/*
 * Carries a list of Stylist entries beside a list of StylistRating entries, each an empty list
 * when not passed to the constructor.
 */
package com.dalvobex.member.data.model.returnmethod.stylistrating

import com.fasterxml.jackson.annotation.JsonProperty

data class StylistRatingsFullResponse(
    // Stylists Data
    @JsonProperty("stylists") val stylists: List<Stylist>? = emptyList(),
    // Stylist Ratings Data
    @JsonProperty("stylist_ratings") val stylistRatings: List<StylistRating>? = emptyList(),
)
