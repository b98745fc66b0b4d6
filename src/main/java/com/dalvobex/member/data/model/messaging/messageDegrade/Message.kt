/*
 * Models one message as read from JSON by Jackson or Gson, with its parts, sender and conversation
 * held as the sibling Part, Sender and Conversation types. Every field defaults to null, so keys
 * absent from the JSON are left null. Unlike its siblings, it is not Parcelable.
 */
package com.dalvobex.member.data.model.messaging.messageDegrade

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

/**
 * The position, notification and receipts_url fields are typed Any, so each holds whatever untyped
 * value the parser builds; recipient_status maps string keys to such values.
 */
data class Message (
    @JsonProperty("id")
    @SerializedName("id") val id: String? = null,
    @JsonProperty("url")
    @SerializedName("url") val url: String? = null,
    @JsonProperty("conversation_id")
    @SerializedName("conversation_id") val conversationId: String? = null,
    @JsonProperty("parts")
    @SerializedName("parts") val parts: List<Part>? = null,
    @JsonProperty("sender")
    @SerializedName("sender") val sender: Sender? = null,
    @JsonProperty("sent_at")
    @SerializedName("sent_at") val sentAt: String? = null,
    @JsonProperty("position")
    @SerializedName("position") val position: Any? = null,
    @JsonProperty("is_unread")
    @SerializedName("is_unread") val isUnread: Boolean? = null,
    @JsonProperty("received_at")
    @SerializedName("received_at") val receivedAt: String? = null,
    @JsonProperty("conversation")
    @SerializedName("conversation") val conversation: Conversation? = null,
    @JsonProperty("notification")
    @SerializedName("notification") val notification: Any? = null,
    @JsonProperty("receipts_url")
    @SerializedName("receipts_url") val receiptsUrl: Any? = null,
    @JsonProperty("recipient_status")
    @SerializedName("recipient_status") val recipientStatus: HashMap<String, Any> ? = null){

    /** The id without its "layer:///messages/" prefix; read from id each time, as Gson sets id after construction. */
    val realId: String? get() = id?.replace("layer:///messages/", "")
}
