/*
 * Models a feedback item whose JSON "type" field selects its concrete subtype. Jackson hands the
 * whole JSON node to the companion's static creator, which reads "type" and parses the same node
 * again as the tag or the question class. Any other type value gives null instead of an item.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.JvmStatic

sealed class SecondaryFeedbackItem(
    @JsonProperty("type")
    open val type: String? = null,
    @JsonProperty("text")
    open val text: String? = null
): Parcelable {
    companion object {
        // Chooses the concrete subtype from the "type" field of the JSON node
        @JvmStatic
        @JsonCreator
        private fun creator(node: JsonNode): SecondaryFeedbackItem? {
            val mapper = ObjectMapper()
            // If the key is missing, node["type"] is null and this call throws; a non-text value
            // gives a null textValue, so the result is null.
            return when (node["type"].textValue()) {
                "tag" -> mapper.readValue(mapper.treeAsTokens(node), object : TypeReference<SecondaryFeedbackItemTag>() {})
                "question" -> mapper.readValue(mapper.treeAsTokens(node), object : TypeReference<SecondaryFeedbackItemQuestion>() {})
                else -> null
            }
        }
    }
}
