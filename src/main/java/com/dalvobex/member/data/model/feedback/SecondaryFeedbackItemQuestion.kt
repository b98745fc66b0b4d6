/*
 * Question variant, chosen when "type" is "question", holding its list of option entries, or null
 * when the key is absent.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondaryFeedbackItemQuestion(
    @JsonProperty("value")
    val value: List<SecondaryFeedbackItemQuestionValue>? = null
): SecondaryFeedbackItem(), Parcelable
