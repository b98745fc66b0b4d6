/*
 * One piece of message content: its id, body and MIME type, all null by default, mapped for
 * Jackson and Gson and parcelable.
 */
package com.dalvobex.member.data.model.messaging.messageDegrade

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Part(
    @JsonProperty("id")
    @SerializedName("id") val id: String? = null,
    @JsonProperty("body")
    @SerializedName("body") val body: String? = null,
    @JsonProperty("mime_type")
    @SerializedName("mime_type") val mimeType: String? = null): Parcelable
