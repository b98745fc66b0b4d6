/*
 * Nullable conversation id and url, readable by Jackson or Gson under the same JSON keys and
 * parcelable between Android components.
 */
package com.dalvobex.member.data.model.messaging.messageDegrade

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Conversation(
    @JsonProperty("id")
    @SerializedName("id") val id: String?,
    @JsonProperty("url")
    @SerializedName("url") val url: String?,
): Parcelable
