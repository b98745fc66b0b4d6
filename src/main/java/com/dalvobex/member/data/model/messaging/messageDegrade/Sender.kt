/*
 * Describes a message's sender by id, url, avatar URL and display name, all nullable but without
 * defaults, so Kotlin callers must pass each; mapped for Jackson and Gson.
 */
package com.dalvobex.member.data.model.messaging.messageDegrade

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sender(
    @JsonProperty("id")
    @SerializedName("id") val id: String?,
    @JsonProperty("url")
    @SerializedName("url") val url: String?,
    @JsonProperty("avatar_url")
    @SerializedName("avatar_url") val avatarUrl: String?,
    @JsonProperty("display_name")
    @SerializedName("display_name") val displayName: String?,
): Parcelable
