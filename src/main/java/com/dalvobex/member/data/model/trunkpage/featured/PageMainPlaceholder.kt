/*
 * A grid item carrying only a PageType, passing "pageMainPlaceholder" to GridItem.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty

data class PageMainPlaceholder(
    @JsonProperty("type")
    val type: PageType
) : GridItem("pageMainPlaceholder")
