/*
 * Jackson wrapper for the referrals JSON array; the list itself may be null.
 */
package com.dalvobex.member.data.model.referral

import com.fasterxml.jackson.annotation.JsonProperty

data class ReferralResponse(
    @JsonProperty("referrals") val referrals: List<Referral>?
)
