/*
 * Holds a customer's identifiers, first and last name, email in raw and normalized form, and an
 * optional country. Jackson reads it from JSON, and it is parcelable so it can travel nested
 * inside CompleteAuthResponse.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are skipped instead of failing deserialization. As a plain class rather than
 * a data class, it compares by reference and has no generated copy.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CustomerProfile(
    @JsonProperty("customerId")
    val customerId: String,
    @JsonProperty("firstName")
    val firstName: String,
    @JsonProperty("lastName")
    val lastName: String,
    @JsonProperty("email")
    val email: String,
    @JsonProperty("normalizedEmail")
    val normalizedEmail: String,
    @JsonProperty("country")
    val country: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerProfile> {
            // Reads in write order. Only country may be null, and any other field written as null
            // makes its assertion throw.
            override fun createFromParcel(parcel: Parcel) = CustomerProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<CustomerProfile>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(normalizedEmail)
        parcel.writeString(country)
    }

    override fun describeContents() = 0
}
