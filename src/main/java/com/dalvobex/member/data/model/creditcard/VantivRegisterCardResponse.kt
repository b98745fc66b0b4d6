/*
 * Registration reply holding either a registration id or a response code with its message; the
 * code is kept as a String.
 */
package com.dalvobex.member.data.model.creditcard

import com.fasterxml.jackson.annotation.JsonProperty

data class VantivRegisterCardResponse (
    @JsonProperty("paypageRegistrationId")
    val payPageRegistrationId: String?,

    @JsonProperty("response")
    val errorCode: String?,

    @JsonProperty("message")
    val message: String?
)
