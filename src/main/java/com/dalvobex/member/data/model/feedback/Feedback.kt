/*
 * Base for feedback entries read from JSON; Jackson routes every Feedback through the creator,
 * which picks the concrete subclass from the "type" field.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.JvmStatic

sealed class Feedback(
	@JsonProperty("type") open val type: String? = null,
	@JsonProperty("text") open val text: String? = null
) : Parcelable {

	companion object {

		@JvmStatic
		@JsonCreator
		private fun creator(node: JsonNode): Feedback? {
			val objectMapper = ObjectMapper()
			// "tag" re-reads the same node as a FeedbackTag and "question" as a FeedbackQuestion;
			// any other type string yields null rather than an exception.
			return when (node["type"].textValue()) {
				FeedbackType.TAG -> objectMapper.readValue(objectMapper.treeAsTokens(node), object: TypeReference<FeedbackTag>() {})
				FeedbackType.QUESTION -> objectMapper.readValue(objectMapper.treeAsTokens(node), object: TypeReference<FeedbackQuestion>() {})
				else -> null
			}
		}
	}
}
