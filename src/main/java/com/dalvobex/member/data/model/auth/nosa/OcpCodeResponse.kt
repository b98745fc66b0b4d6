package com.dalvobex.member.data.model.auth.nosa

import com.fasterxml.jackson.annotation.JsonProperty

/** The one-time code that starts a sign-in, issued for a code challenge. */
data class OcpCodeResponse(
    @param:JsonProperty("ocpCode")
    val ocpCode: String
)
