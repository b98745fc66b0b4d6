/*
 * Error context that carries checkout details. It is read from JSON and passed between Android
 * components as a Parcelable, writing no parcel data of its own beyond what CheckoutContextDetails
 * writes.
 */
package com.dalvobex.member.data.model.checkout.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The request_data JSON field is skipped, so it is never bound or written.
 */
@JsonIgnoreProperties("request_data")
data class CheckoutContext(
    @JsonProperty("checkout") val checkout: CheckoutContextDetails
) : DetailedErrorContext() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds exactly the details' fields, so any change to their format changes this
        // one too.
        checkout.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutContext> {
            // Reads back through the details creator, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel) = CheckoutContext(
                checkout = CheckoutContextDetails.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<CheckoutContext?> = arrayOfNulls(size)
        }
    }
}
