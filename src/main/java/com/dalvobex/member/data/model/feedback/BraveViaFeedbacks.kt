/*
 * Holds one feedback payload that Jackson reads from JSON and that Android passes between
 * components as a Parcelable; every field defaults to null, so any absent key stays null.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class BraveViaFeedbacks(
    @JsonProperty("source")
    val source: String? = null,
    @JsonProperty("source_id")
    val sourceId: Long? = null,
    @JsonProperty("feedbacks")
    val feedbacks: List<Feedback>? = null,
    @JsonProperty("product_feedbacks")
    val productFeedbacks: List<ProductFeedback>? = null
) : Parcelable
