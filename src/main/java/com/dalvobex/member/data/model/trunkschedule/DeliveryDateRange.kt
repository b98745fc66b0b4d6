/*
 * Holds a start and end date, kept as raw strings from the JSON keys start_date and end_date, and
 * copies them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, start then end, because a Parcel is read back by position.
 */
package com.dalvobex.member.data.model.trunkschedule

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class DeliveryDateRange(

    @JsonProperty("start_date")
    val startDate: String? = null,

    @JsonProperty("end_date")
    val endDate: String? = null

): Parcelable {
    // Parceling
    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        with(out) {
            // Parcel.writeString accepts null, so a missing date needs no separate flag and is
            // read back as null.
            writeString(startDate)
            writeString(endDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DeliveryDateRange> = object : android.os.Parcelable.Creator<DeliveryDateRange> {
            override fun createFromParcel(parcel: android.os.Parcel): DeliveryDateRange = DeliveryDateRange(
                parcel.readString(), // startDate: String?
                parcel.readString() // endDate: String?
            )

            override fun newArray(size: Int): Array<DeliveryDateRange?> = arrayOfNulls(size)
        }
    }
    // End Parceling
}
