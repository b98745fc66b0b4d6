/*
 * Wraps the SessionInfo read from the JSON key session; unlike its siblings, it has no Gson name
 * mapping.
 */
package com.dalvobex.member.data.model.messaging.messageDegrade

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class PubNubSessionResponse(
    @JsonProperty("session")
    val sessionInfo: SessionInfo?
    ) : Parcelable
