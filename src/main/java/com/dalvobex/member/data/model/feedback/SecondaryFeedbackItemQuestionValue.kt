/*
 * One option of a question item, pairing a text with a value string; both stay null when the JSON
 * omits them.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondaryFeedbackItemQuestionValue(
    @JsonProperty("text")
    val text: String? = null,
    @JsonProperty("value")
    val value: String? = null
): Parcelable
