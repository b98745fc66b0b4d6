/*
 * Pairs a code with the value it was sent to, typed EMAIL unless a caller gives another type. All
 * three pass through Parcel as strings in type, value, code order.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class VerifyCodeRequest(
    @JsonProperty("type") val type: String = "EMAIL",
    @JsonProperty("value") val value: String,
    @JsonProperty("code") val code: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyCodeRequest> {
            override fun createFromParcel(source: Parcel): VerifyCodeRequest {
                // The arguments are positional, so the reads must stay in type, value, code order
                // to match writeToParcel.
                return VerifyCodeRequest(source.readString()!!, source.readString()!!,  source.readString()!!)
            }

            override fun newArray(size: Int): Array<VerifyCodeRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
        out.writeString(code)
    }

}
