/*
 * Wraps the JSON "messages" array; when the key is absent, messages is null.
 */
package com.dalvobex.member.data.model.messaging.messageDegrade

import com.fasterxml.jackson.annotation.JsonProperty

data class TCMessageReceiveResponse(
    @param:JsonProperty("messages")
    val messages: List<Message>?
)
