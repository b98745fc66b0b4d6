/*
 * Carries a session's channel list and its key and id strings, read by Jackson from snake_case
 * JSON keys and passed between Android components as a Parcelable. Every field is nullable, so a
 * payload without some keys still yields an instance, with nulls in those fields.
 */
package com.dalvobex.member.data.model.messaging.messageDegrade

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class SessionInfo (
    @param:[JsonProperty("channels")]
    val channels: ArrayList<String>?,

    @param:[JsonProperty("publish_key")]
    val publishKey: String?,

    @param:[JsonProperty("subscribe_key")]
    val subscribeKey: String?,

    @param:[JsonProperty("auth_key")]
    val authKey: String?,

    @param:[JsonProperty("uuid")]
    val uuID: String?,

    @param:[JsonProperty("cipher_key")]
    val cipherKey: String?
) : Parcelable {
    /**
     * Rebuilds an instance by reading the parcel in the order writeToParcel writes it: the channel
     * list first, then the five strings. Changing the order on one side only would quietly put
     * values into the wrong fields.
     */
    companion object CREATOR : Parcelable.Creator<SessionInfo> {
        override fun createFromParcel(parcel: Parcel): SessionInfo {
            return SessionInfo(
                channels = parcel.createStringArrayList(),
                publishKey = parcel.readString(),
                subscribeKey = parcel.readString(),
                authKey = parcel.readString(),
                uuID = parcel.readString(),
                cipherKey = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SessionInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list is written as a null marker, and createStringArrayList gives null back for
        // it, so a missing channel list stays null after the round trip.
        out.writeStringList(channels)
        out.writeString(publishKey)
        out.writeString(subscribeKey)
        out.writeString(authKey)
        out.writeString(uuID)
        out.writeString(cipherKey)
    }

    override fun describeContents(): Int {
        return 0
    }
}
