/*
 * Holds a member's profile, which Jackson maps from snake_case JSON keys. Every field has a
 * default, so a missing key leaves that field null, or false for the two express preview flags.
 * Two derived getters build on these fields: one reads the thumbnail URL from the nested photo,
 * and the other combines the two preview flags.
 */
package com.dalvobex.member.data.model.member

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberProfile(
        @JsonProperty("first_name") val firstName: String? = null,
        @JsonProperty("last_name") val lastName: String? = null,
        @JsonProperty("full_name") val fullName: String? = null,
        @JsonProperty("email") val email: String? = null,
        @JsonProperty("phone") val phoneNumber: String? = null,
        @JsonProperty("id") val id: String? = null,
        @JsonProperty("gender_clothing_preference") val genderClothingPreference: GenderClothingPreference? = null,
        @JsonProperty("height") val height: String? = null,
        @JsonProperty("photo") val memberPhoto: MemberPhoto? = null,
        @JsonProperty("in_express_preview") val isInExpressPreview: Boolean = false,
        @JsonProperty("completed_express_preview") val isCompletedExpressPreview: Boolean = false,
        @JsonProperty("member_referral_code") val memberReferralCode: String? = null,
        @JsonProperty("customer_account_id") val customerAccountId: Int? = null,
        @JsonProperty("ocp_id") val ocpId: String? = null
) {

    /**
     * These keys repeat four of the JSON property names above, for code that refers to those
     * fields by name.
     */
    companion object {
        const val KEY_FIRST_NAME = "first_name"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_EMAIL = "email"
        const val KEY_PHONE = "phone"
    }

    /**
     * This is null both when no photo object was sent and when the photo has no thumb URL.
     */
    val thumbnailPhotoUrl: String?
        get() = memberPhoto?.thumbnailPhotoUrl

    // In express preview only until the preview has been completed
    val isExpressPreview: Boolean get() = !isCompletedExpressPreview && isInExpressPreview
}
