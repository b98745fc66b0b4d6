package com.dalvobex.member.data.model.contentful.homepage.fenletra

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The same metadata fields are skipped as on HomepageFenleTra. path and isExternal have no
 * default and are non-nullable.
 */
@JsonIgnoreProperties("createdAt", "updatedAt", "revision")
data class HomepageFenleTraCTA constructor(
    @JsonProperty("content_type_id") val contentTypeId: String = "homepageFenleTraCta",
    @JsonProperty("id") val id: String,
    // CTA
    @JsonProperty("text") val text: String? = null,
    @JsonProperty("action_type") val actionType: ActionType?,
    @JsonProperty("path") val path: String,
    @JsonProperty("is_external") val isExternal: Boolean
)
