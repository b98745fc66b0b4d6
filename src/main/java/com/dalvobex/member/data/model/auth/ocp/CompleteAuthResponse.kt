/*
 * Models the result of completing authentication: the tokens with their lifetimes, brand and
 * shopper identifiers, and an optional customer profile and migration. Jackson fills it from JSON,
 * and toNosaAccount narrows it to the five values a NosaAccount is built from. The Parcelable code
 * writes and reads the fields in one fixed order, and it nests the profile and the migration each
 * behind an int presence flag.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.auth.nosa.Migration
import com.dalvobex.member.data.model.member.account.NosaAccount

data class CompleteAuthResponse(
    @JsonProperty("accessToken")
    val accessToken: String,
    @JsonProperty("expiresIn")
    val expiresIn: Int,
    @JsonProperty("refreshToken")
    val refreshToken: String,
    @JsonProperty("refreshTokenExpiresIn")
    val refreshTokenExpiresIn: Int,
    @JsonProperty("ocpId")
    val ocpId: String? = null,
    @JsonProperty("brandId")
    val brandId: String,
    @JsonProperty("brandCode")
    val brandCode: String? = null,
    @JsonProperty("webShopperId")
    val webShopperId: String? = null,
    @JsonProperty("shopperToken")
    val shopperToken: String,
    @JsonProperty("shopperId")
    val shopperId: String? = null,
    @JsonProperty("profile")
    val profile: CustomerProfile? = null,
    @JsonProperty("migration")
    val migration: Migration? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompleteAuthResponse> {
            // Arguments follow the write order exactly. Only the two tokens, brandId and
            // shopperToken are asserted non-null, so a null stored there throws, while the other
            // strings may come back null.
            override fun createFromParcel(parcel: Parcel) = CompleteAuthResponse(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else CustomerProfile.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else Migration.CREATOR.createFromParcel(parcel) }
            )
            override fun newArray(size: Int) = arrayOfNulls<CompleteAuthResponse>(size)
        }
    }

    /**
     * Keeps only brandId, the two tokens and their lifetimes, and drops the identifiers, the
     * profile and the migration.
     */
    fun toNosaAccount(): NosaAccount {
        return NosaAccount(
            brandId,
            accessToken,
            expiresIn,
            refreshToken,
            refreshTokenExpiresIn
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(accessToken)
        writeInt(expiresIn)
        writeString(refreshToken)
        writeInt(refreshTokenExpiresIn)
        writeString(ocpId)
        writeString(brandId)
        writeString(brandCode)
        writeString(webShopperId)
        writeString(shopperToken)
        writeString(shopperId)
        // The 0/1 flag tells createFromParcel whether a nested profile follows, since the profile
        // writes its fields straight into this parcel.
        if (profile == null) {
            writeInt(0)
        } else {
            writeInt(1)
            profile.writeToParcel(this, flags)
        }
        if (migration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            migration.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0
}
