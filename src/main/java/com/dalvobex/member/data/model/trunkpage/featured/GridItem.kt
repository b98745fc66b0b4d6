/*
 * Deserializes grid entries whose concrete type depends on the "content_type_id" value. Jackson
 * hands the whole JSON tree to the private static creator, which re-reads that same tree as
 * PageIconBlock, PagePhotoItem or PageMainPlaceholder. Any other type id yields null instead of an
 * error, so callers receive nullable items.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.JvmStatic

@JsonIgnoreProperties(ignoreUnknown = true)
sealed class GridItem(
    @JsonProperty("content_type_id")
    open val contentTypeId: String?,
    @JsonProperty("id")
    val id: String? = null
) {
    companion object {
        // Picks the concrete subtype from the "content_type_id" field
        @JsonCreator
        @JvmStatic
        private fun creator(node: JsonNode): GridItem? {
            // A new ObjectMapper is built for each item, so settings on the caller's mapper do not
            // apply when the subtype is read.
            val mapper = ObjectMapper()
            // A non-text content_type_id gives a null textValue and so falls to the else branch.
            return when (node["content_type_id"].textValue()) {
                "pageIconBlock" -> mapper.readValue(
                    mapper.treeAsTokens(node),
                    object : TypeReference<PageIconBlock>() {})

                "pagePhotoItem" -> mapper.readValue(
                    mapper.treeAsTokens(node),
                    object : TypeReference<PagePhotoItem>() {})

                "pageMainPlaceholder" -> mapper.readValue(
                    mapper.treeAsTokens(node),
                    object : TypeReference<PageMainPlaceholder>() {})

                else -> null
            }
        }
    }
}
