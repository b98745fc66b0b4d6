/*
 * Holds a single need with an id, name and note, read from JSON and written to a Parcel as long,
 * string, string. createFromParcel reads them back in that same order.
 */
package com.dalvobex.member.data.model.trunkschedule

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class TrunkRequestDetailNeed(
    @JsonProperty("id") val id: Long,
    @JsonProperty("need") override val name: String,
    @JsonProperty("note") override val note: String = ""
) : Parcelable, TrunkRequestNeed {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(note)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrunkRequestDetailNeed> {
        override fun createFromParcel(parcel: Parcel): TrunkRequestDetailNeed {
            // The non-null assertions hold for parcels built by writeToParcel, which writes both
            // strings from non-null properties.
            return TrunkRequestDetailNeed(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrunkRequestDetailNeed?> {
            return arrayOfNulls(size)
        }
    }
}
