/*
 * Holds a member's photo URLs from the JSON keys thumb, medium and original; each may be null.
 */
package com.dalvobex.member.data.model.member

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberPhoto(
        @JsonProperty("thumb") val thumbnailPhotoUrl: String?,
        @JsonProperty("medium") val mediumPhotoUrl: String?,
        @JsonProperty("original") val photoUrl: String?
)
