/*
 * Jackson-mapped pickup record: an id plus an optional nested PickupAddress, comment and pickupAt.
 */
package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id is required; pickupAt stays an unparsed string.
 */
data class PickupResponse(
    @JsonProperty("id") val id: Long,
    @JsonProperty("address") val address: PickupAddress? = null,
    @JsonProperty("comment") val comment: String? = null,
    @JsonProperty("pickup_at") val pickupAt: String? = null
)
