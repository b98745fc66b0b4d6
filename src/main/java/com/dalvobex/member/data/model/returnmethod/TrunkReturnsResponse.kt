/*
 * Wraps a single nullable TrunkReturn under the JSON key trunk_return.
 */
package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonProperty

data class TrunkReturnsResponse(
        @JsonProperty("trunk_return") val trunkReturn: TrunkReturn? = null
)
