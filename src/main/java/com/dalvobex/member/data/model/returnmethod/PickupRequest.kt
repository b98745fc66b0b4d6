/*
 * Jackson-mapped pickup booking body.
 */
package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * pickupDate is a plain string, and comment and phoneNumber default to empty rather than null.
 */
data class PickupRequest(
    @JsonProperty("address_id") val addressId: Long,
    @JsonProperty("comment") val comment: String? = "",
    @JsonProperty("pickup_date") val pickupDate: String,
    @JsonProperty("phone_number") val phoneNumber: String? = ""
)
