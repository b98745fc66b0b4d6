/*
 * Pairs a required count with an optional unit string from the JSON keys numeral and units, and
 * writes both to a Parcel so it can be nested inside ScheduledTrunk's parcel.
 */
package com.dalvobex.member.data.model.trunkschedule

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class TrunkCadence(

    @JsonProperty("numeral")
    val numeral: Int,

    @JsonProperty("units")
    val units: String?

): Parcelable {
    // Parceling
    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        with(out) {
            // numeral is a non-null Int and is written as a plain int, while units relies on
            // writeString accepting null. createFromParcel reads them in this same order.
            writeInt(numeral)
            writeString(units)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TrunkCadence> = object : android.os.Parcelable.Creator<TrunkCadence> {
            override fun createFromParcel(parcel: android.os.Parcel): TrunkCadence = TrunkCadence(
                parcel.readInt(), // numeral: Int
                parcel.readString() // units: String?
            )

            override fun newArray(size: Int): Array<TrunkCadence?> = arrayOfNulls(size)
        }
    }
    // End Parceling
}
