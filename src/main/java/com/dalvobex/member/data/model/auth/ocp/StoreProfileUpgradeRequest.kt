/*
 * Sends a temporary brand id and an email, with an optional clothing preference that Jackson
 * writes under gender_clothing_preference. Parcel writes the two strings, then a 0/1 flag for
 * gender and, only when it is set, its enum name. createFromParcel reads them back in that order.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.member.GenderClothingPreference

data class StoreProfileUpgradeRequest(
    @JsonProperty("tempBrandId") val tempBrandId: String,
    @JsonProperty("email") val email: String,
    @JsonProperty("gender_clothing_preference") val gender: GenderClothingPreference? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<StoreProfileUpgradeRequest> {
            override fun createFromParcel(source: Parcel): StoreProfileUpgradeRequest {
                return StoreProfileUpgradeRequest(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt().let { if (it == 0) null else GenderClothingPreference.valueOf(source.readString()!!) }
                )
            }

            override fun newArray(size: Int): Array<StoreProfileUpgradeRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tempBrandId)
        out.writeString(email)
        out.writeInt(gender.let { if (it == null) 0 else 1 })
        gender?.let { out.writeString(it.name) }
    }
}
