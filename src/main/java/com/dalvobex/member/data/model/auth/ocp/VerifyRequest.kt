/*
 * Builds a verification request body for Jackson, so callers normally give only value. Defaults
 * are an email type, reset turned on and the "WEB" message type. The same object also travels
 * between Android components as a Parcelable.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class VerifyRequest(
    @JsonProperty("type")
    val type: String = "EMAIL",

    @JsonProperty("value")
    val value: String,

    @JsonProperty("resetVerification")
    val resetVerification: Boolean = true,

    @JsonProperty("messageType")
    val messageType: String = "WEB"
) : Parcelable {

    override fun writeToParcel(parc: Parcel, flags: Int) {
        parc.writeString(type)
        parc.writeString(value)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int back as true.
        parc.writeInt(if (resetVerification) 1 else 0)
        parc.writeString(messageType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerifyRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyRequest {
            // Reads in the exact order writeToParcel wrote, so reordering either side shifts every
            // field; a null string throws through !!.
            return VerifyRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VerifyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
