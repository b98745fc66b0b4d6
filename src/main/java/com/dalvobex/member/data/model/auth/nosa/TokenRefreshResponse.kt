/*
 * Carries an access token, a refresh token and an integer lifetime for each, built by Jackson from
 * JSON through the annotated constructor parameters and passed between Android components as a
 * Parcelable. Its write order and read order must match.
 */
package com.dalvobex.member.data.model.auth.nosa

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class TokenRefreshResponse(
    @param:JsonProperty("accessToken")
    val accessToken: String,
    @param:JsonProperty("expiresIn")
    val expiresIn: Int,
    @param:JsonProperty("refreshToken")
    val refreshToken: String,
    @param:JsonProperty("refreshTokenExpiresIn")
    val refreshTokenExpiresIn: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokenRefreshResponse> {
            // Reads the fields in exactly the order writeToParcel writes them. The non-null
            // assertions throw if the parcel holds a null string where a token is expected.
            override fun createFromParcel(parcel: Parcel) = TokenRefreshResponse(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<TokenRefreshResponse>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeInt(expiresIn)
        parcel.writeString(refreshToken)
        parcel.writeInt(refreshTokenExpiresIn)
    }

    override fun describeContents() = 0
}
