/*
 * Carries a temporary access token, a temporary brand id and the customer's profile fields as one
 * request body. Jackson maps each property to the JSON key in its annotation, for example
 * genderClothingPreference to gender_clothing_preference. The same data also passes between
 * Android components through Parcel, so writeToParcel and CREATOR must handle the seven strings in
 * the same order.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class CustomerProfileRequest(
    @JsonProperty("tempAccessToken") val tempAccessToken: String,
    @JsonProperty("tempBrandId") val tempBrandId: String,
    @JsonProperty("firstName") val firstName: String,
    @JsonProperty("lastName") val lastName: String,
    @JsonProperty("email") val email: String,
    @JsonProperty("gender_clothing_preference") val genderClothingPreference: String,
    @JsonProperty("country") val country: String = "US"
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<CustomerProfileRequest> {
            override fun createFromParcel(source: Parcel): CustomerProfileRequest {
                // Reads the strings back in the order writeToParcel wrote them. A null string
                // fails the !! check with NullPointerException. Country is restored exactly as
                // written, so the US default applies only when a caller leaves it out of the
                // constructor.
                return CustomerProfileRequest(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CustomerProfileRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tempAccessToken)
        out.writeString(tempBrandId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(genderClothingPreference)
        out.writeString(country)
    }
}
