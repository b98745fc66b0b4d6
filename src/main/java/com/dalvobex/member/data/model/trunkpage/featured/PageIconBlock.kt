/*
 * A titled grid block whose icon entries are PagePhotoItem values, passing "pageIconBlock" to
 * GridItem.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty

data class PageIconBlock(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("icon_items")
    val iconItems: List<PagePhotoItem>
) : GridItem("pageIconBlock")
