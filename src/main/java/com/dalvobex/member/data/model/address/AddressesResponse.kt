/*
 * Wraps the address list found under the JSON key "addresses"; the list may be null.
 */
package com.dalvobex.member.data.model.address

import com.fasterxml.jackson.annotation.JsonProperty

data class AddressesResponse(

    @JsonProperty("addresses")
    val addresses: List<Address>?

)
