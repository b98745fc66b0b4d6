package com.dalvobex.member.data.model.auth.nosa

import com.fasterxml.jackson.annotation.JsonProperty

/** A temporary token for the profile calls that finish the account, and the new login's id. */
data class CreateAccountResponse(
    @param:JsonProperty("accessToken") val accessToken: String,
    @param:JsonProperty("ocpId") val ocpId: String
)
