/*
 * Carries a scheduling request made of a collection id, a list of needs, notes and an optional
 * subtype, mapped to JSON through Jackson keys and written into a Parcel by hand. writeToParcel
 * and the Parcel constructor must walk the fields in the same order: a flag and then a value for
 * collectionId, then a flag, a count and each need for needs, then the two strings. Any change to
 * one side must be mirrored on the other, or later fields are read from the wrong position.
 */
package com.dalvobex.member.data.model.trunk.featured.schedule

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ScheduleBrineNiaRequest(
        @JsonProperty("collection_id")
        val collectionId: Int?,
        @JsonProperty("needs")
        val needs: List<BrineNiaNeed>?,
        @JsonProperty("notes")
        val notes: String?,
        @JsonProperty("subtype")
        val subtype: String? = null
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each readInt consumes a flag before its
     * value. For needs [a, b], the stream holds 1, then 2, then the strings of a followed by the
     * strings of b.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { BrineNiaNeed.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (collectionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(collectionId)
        }
        if (needs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(needs.size)
            for (need in needs) {
                // Each need is written inline with no class name, so reading must go through
                // BrineNiaNeed.CREATOR.
                need.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(notes)
        parcel.writeString(subtype)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleBrineNiaRequest> {
        override fun createFromParcel(parcel: Parcel): ScheduleBrineNiaRequest {
            return ScheduleBrineNiaRequest(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleBrineNiaRequest?> {
            return arrayOfNulls(size)
        }
    }
}
