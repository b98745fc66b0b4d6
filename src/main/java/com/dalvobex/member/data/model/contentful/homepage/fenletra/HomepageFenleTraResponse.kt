/*
 * Wraps the list of HomepageFenleTra entries found under the JSON key "entries".
 */
package com.dalvobex.member.data.model.contentful.homepage.fenletra

import com.fasterxml.jackson.annotation.JsonProperty

data class HomepageFenleTraResponse constructor(
    @JsonProperty("entries") val entries: List<HomepageFenleTra>
)
