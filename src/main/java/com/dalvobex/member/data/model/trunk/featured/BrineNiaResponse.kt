/*
 * Wraps the featured_trunk_collection JSON object as a BrineNiaCollection.
 */
package com.dalvobex.member.data.model.trunk.featured

import com.fasterxml.jackson.annotation.JsonProperty

data class BrineNiaResponse constructor(
    @JsonProperty("featured_trunk_collection")
    val brineNiaCollection: BrineNiaCollection
)
