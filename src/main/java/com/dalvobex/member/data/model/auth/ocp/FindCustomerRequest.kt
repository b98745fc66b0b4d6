/*
 * Wraps a single email address as a JSON body keyed email and lets it pass through Parcel as one
 * string.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class FindCustomerRequest(
    @JsonProperty("email") val email: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<FindCustomerRequest> {
            override fun createFromParcel(source: Parcel): FindCustomerRequest {
                // The parcel must hold a non-null string here, or the !! check throws
                // NullPointerException.
                return FindCustomerRequest(
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FindCustomerRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
    }
}
