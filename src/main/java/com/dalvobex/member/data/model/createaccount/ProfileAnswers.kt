/*
 * Wraps profile answers, sending motivations as plain strings rather than CustomerMotivation
 * values under the customer_motivation_2 key.
 */
package com.dalvobex.member.data.model.createaccount

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileAnswers(
    @JsonProperty("customer_motivation_2")
    val customerMotivation: List<String>,
) : Parcelable
