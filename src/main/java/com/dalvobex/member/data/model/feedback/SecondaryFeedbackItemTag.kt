/*
 * Tag variant, chosen when "type" is "tag"; its value is a non-null String with no default.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondaryFeedbackItemTag(
    @JsonProperty("value")
    val value: String
): SecondaryFeedbackItem(), Parcelable
