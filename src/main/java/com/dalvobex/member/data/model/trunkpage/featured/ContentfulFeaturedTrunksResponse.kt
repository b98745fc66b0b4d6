/*
 * Wraps the list of page groups found under the JSON key "entries".
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentfulFeaturedTrunksResponse(
    @JsonProperty("entries") val entries: List<PageGroup>
)
