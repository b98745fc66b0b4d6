/*
 * Holds the sign-up payload that Jackson serializes under keys that differ from some property
 * names: password goes out as new_password, and trustEVSessionId goes out as fraud_session_id.
 */
package com.dalvobex.member.data.model.createaccount

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and ProfileAnswers is Parcelable too, so the whole body
 * can be stored in a Bundle.
 */
@Parcelize
data class CreateAccountRequestBody(
    @JsonProperty("email")
    val email: String?,
    @JsonProperty("new_password")
    val password: String?,
    @JsonProperty("first_name")
    val firstName: String?,
    @JsonProperty("last_name")
    val lastName: String?,
    @JsonProperty("gender_clothing_preference")
    val genderClothingPreference: String?,
    @JsonProperty("profile_answers")
    val profileAnswers: ProfileAnswers?,
    @JsonProperty("fraud_session_id")
    val trustEVSessionId: String?,
) : Parcelable
