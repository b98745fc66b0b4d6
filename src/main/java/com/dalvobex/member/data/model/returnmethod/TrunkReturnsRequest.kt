/*
 * Serializes to JSON with a required return_method string and an optional pickup object.
 */
package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonProperty

data class TrunkReturnsRequest(
        @JsonProperty("return_method") val returnMethod: String,
        @JsonProperty("pickup") val pickup: PickupRequest? = null
)
