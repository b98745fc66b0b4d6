/*
 * Carries the customer id returned by code verification; Jackson fills it from the "customerId"
 * key, and it crosses Android components as a Parcelable holding that one string.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class VerifyCodeResponse(
    @JsonProperty("customerId")
    val customerId: String
) : Parcelable {

    override fun writeToParcel(parc: Parcel, flags: Int) {
        parc.writeString(customerId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerifyCodeResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyCodeResponse {
            // Reads back the single string writeToParcel wrote; the !! throws if that slot holds
            // null.
            return VerifyCodeResponse(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VerifyCodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
