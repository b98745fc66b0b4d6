/*
 * Wraps the single address found under the JSON key "addresses".
 */
package com.dalvobex.member.data.model.address

import com.fasterxml.jackson.annotation.JsonProperty

data class AddressCreatedResponse(

    @JsonProperty("addresses")
    val address: Address?

)
