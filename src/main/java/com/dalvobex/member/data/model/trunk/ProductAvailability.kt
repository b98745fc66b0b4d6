/*
 * Holds the JSON styles object: two string-keyed map levels ending in lists of ExchangeItem.
 */
package com.dalvobex.member.data.model.trunk

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductAvailability(
    @JsonProperty("styles") val styles: Map<String, Map<String, List<ExchangeItem>>>
)
