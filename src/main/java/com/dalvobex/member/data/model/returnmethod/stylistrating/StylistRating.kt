/*
 * Maps one stylist rating to snake_case JSON keys; when built in Kotlin, sourceType defaults to
 * "sales_order", rating to 0, feedbacks to an empty list and the rest to null.
 */
package com.dalvobex.member.data.model.returnmethod.stylistrating

import com.fasterxml.jackson.annotation.JsonProperty

data class StylistRating(
    @JsonProperty("employee_id") val employeeId: Long? = null,
    @JsonProperty("source_id") val sourceId: String? = null,
    @JsonProperty("source_type") val sourceType: String? = "sales_order",
    @JsonProperty("rating") val rating: Int? = 0,
    @JsonProperty("feedbacks") val feedbacks: List<Any>? = emptyList(),
    @JsonProperty("comment") val comment: String? = null
)
