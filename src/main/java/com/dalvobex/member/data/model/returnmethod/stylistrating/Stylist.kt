/*
 * Maps a stylist JSON object onto nullable Kotlin properties, each defaulting to null.
 */
package com.dalvobex.member.data.model.returnmethod.stylistrating

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key customer_facing_phone maps to the property facingPhone, so renaming that property
 * would not change the JSON key; the other properties are camel-case forms of their keys.
 */
data class Stylist(
        @JsonProperty("id") val id: Long? = null,
        @JsonProperty("full_name") val fullName: String? = null,
        @JsonProperty("first_name") val firstName: String? = null,
        @JsonProperty("last_name") val lastName: String? = null,
        @JsonProperty("email") val email: String? = null,
        @JsonProperty("customer_facing_phone") val facingPhone: String? = null,
        @JsonProperty("city") val city: String? = null,
        @JsonProperty("avatar_thumb_url") val avatarThumbUrl: String? = null,
        @JsonProperty("avatar_medium_url") val avatarMediumUrl: String? = null,
        @JsonProperty("biography") val biography: String? = null
)
