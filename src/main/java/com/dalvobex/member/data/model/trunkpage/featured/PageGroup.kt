/*
 * Models a named group of featured pages bound to JSON, with its own URL, metadata and division,
 * and its Page entries.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * pages defaults to null rather than to an empty list as Page.mainGrid does, so readers must
 * handle null.
 */
data class PageGroup(
    @JsonProperty("content_type_id")
    val contentTypeId: String = "pageGroup",
    @JsonProperty("id")
    val id: String,
    @JsonProperty("group_name")
    val groupName: String,
    @JsonProperty("url")
    val url: String,
    @JsonProperty("meta_title")
    val metaTitle: String,
    @JsonProperty("meta_description")
    val metaDescription: String,
    @JsonProperty("division")
    val division: Division,
    @JsonProperty("pages")
    val pages: List<Page>? = null
)
