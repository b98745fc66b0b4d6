/*
 * Holds one need, made of a note and an item type, which Jackson maps to the JSON keys "notes" and
 * "item_type" and which can be passed between Android components as a Parcelable.
 */
package com.dalvobex.member.data.model.trunk.featured.schedule

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class BrineNiaNeed(
        @JsonProperty("notes")
        val notes: String?,
        @JsonProperty("item_type")
        val itemType: String?
) : Parcelable {
    /**
     * Reads the two strings in the same order that writeToParcel writes them, so swapping either
     * side would swap notes and itemType.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notes)
        parcel.writeString(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrineNiaNeed> {
        override fun createFromParcel(parcel: Parcel): BrineNiaNeed {
            return BrineNiaNeed(parcel)
        }

        override fun newArray(size: Int): Array<BrineNiaNeed?> {
            return arrayOfNulls(size)
        }
    }
}
