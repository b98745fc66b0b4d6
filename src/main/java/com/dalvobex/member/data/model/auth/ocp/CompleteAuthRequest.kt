/*
 * Holds a request body with an access token and an optional clothing preference, serialized by
 * Jackson and parcelable, with a presence flag ahead of the optional enum.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.member.GenderClothingPreference

data class CompleteAuthRequest(
    @param:JsonProperty("accessToken")
    val accessToken: String,
    @param:JsonProperty("gender_clothing_preference")
    val gender: GenderClothingPreference? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompleteAuthRequest> {
            override fun createFromParcel(parcel: Parcel) = CompleteAuthRequest(
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else GenderClothingPreference.valueOf(parcel.readString()!!) }
            )
            override fun newArray(size: Int) = arrayOfNulls<CompleteAuthRequest>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        // The flag comes before the name so the reader knows whether a string follows.
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(gender.name)
        }
    }

    override fun describeContents() = 0
}
