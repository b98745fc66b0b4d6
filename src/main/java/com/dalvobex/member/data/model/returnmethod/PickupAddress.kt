/*
 * Jackson-mapped pickup address, nested as the address field of PickupResponse.
 */
package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id has no default; company is typed Any?, so its JSON shape is not fixed here.
 */
data class PickupAddress(
    @JsonProperty("id") val id: Long,
    @JsonProperty("address_name") val addressName: String? = null,
    @JsonProperty("company") val company: Any? = null,
    @JsonProperty("street") val street: String? = null,
    @JsonProperty("street2") val street2: String? = null,
    @JsonProperty("city") val city: String? = null,
    @JsonProperty("state_code") val stateCode: String? = null,
    @JsonProperty("postal_code") val postalCode: String? = null,
    @JsonProperty("phone") val phone: String? = null
)
