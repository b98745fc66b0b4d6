/*
 * Jackson-mapped record of one referral: its amount, the referee's name and email, claim,
 * eligibility and join flags.
 */
package com.dalvobex.member.data.model.referral

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable; joinedAt and sentAt stay as unparsed strings.
 */
data class Referral(
    @JsonProperty("id") val id: Int?,
    @JsonProperty("amount") val amount: Int?,
    @JsonProperty("referee_name") val refereeName: String?,
    @JsonProperty("referee_email") val refereeEmail: String?,
    @JsonProperty("claimed") val claimed: Boolean?,
    @JsonProperty("eligible") val eligible: Boolean?,
    @JsonProperty("joined") val joined: Boolean?,
    @JsonProperty("joined_at") val joinedAt: String?,
    @JsonProperty("sent_at") val sentAt: String?
)
