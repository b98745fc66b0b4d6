/*
 * Base for answer options in a feedback value; Jackson builds every instance through the creator,
 * which picks a subclass from the shape of the JSON rather than from a type tag.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.JvmStatic

sealed class FeedbackValueItem(
	@JsonProperty("text") open val text: String? = null,
	@JsonProperty("value") open val value: String? = null
) : Parcelable {

	companion object {

		@JvmStatic
		@JsonCreator
		private fun creator(node: JsonNode): FeedbackValueItem {
			val objectMapper = ObjectMapper()
			// A node without "secondary_feedbacks" becomes FeedbackValueItemSimple; a node with
			// the key, even one set to JSON null, becomes FeedbackValueItemExtended.
			return if (node["secondary_feedbacks"] == null) {
				objectMapper.readValue(objectMapper.treeAsTokens(node), object: TypeReference<FeedbackValueItemSimple>() {})
			} else {
				objectMapper.readValue(objectMapper.treeAsTokens(node), object: TypeReference<FeedbackValueItemExtended>() {})
			}
		}
	}
}
