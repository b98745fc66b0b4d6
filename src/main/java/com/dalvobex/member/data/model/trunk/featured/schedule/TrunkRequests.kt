/*
 * Describes a trunk request both as JSON fields and as Parcel content: an id, a collection id,
 * needs, purposes, notes, a subtype and a collection name. Compared with ScheduleBrineNiaRequest,
 * it adds an id, purposes and a collection name, and it uses the same hand-written layout in which
 * each nullable Int and the needs list carry a presence flag. The Parcel constructor must read in
 * exactly the order that writeToParcel writes.
 */
package com.dalvobex.member.data.model.trunk.featured.schedule

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class TrunkRequests(
        @JsonProperty("id")
        val id: Int? = null,
        @JsonProperty("collection_id")
        val collectionId: Int?,
        @JsonProperty("needs")
        val needs: List<BrineNiaNeed>?,
        @JsonProperty("purposes")
        val purposes: List<String?>?,
        @JsonProperty("notes")
        val notes: String?,
        @JsonProperty("subtype")
        val subtype: String? = null,
        @JsonProperty("featured_trunk_collection_name")
        val brineNiaCollectionName: String? = null
) : Parcelable {
    /**
     * Reads the id flag and value, the collectionId flag and value, then the needs flag, count and
     * entries, then purposes, notes, subtype and the collection name. For an id of 7 and a null
     * collectionId, the stream starts 1, 7, 0.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { BrineNiaNeed.CREATOR.createFromParcel(parcel) },
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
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
                need.writeToParcel(parcel, flags)
            }
        }
        // Purposes carries no separate flag because writeStringList records its own length, with
        // -1 for null, which createStringArrayList turns back into null.
        parcel.writeStringList(purposes)
        parcel.writeString(notes)
        parcel.writeString(subtype)
        parcel.writeString(brineNiaCollectionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrunkRequests> {
        override fun createFromParcel(parcel: Parcel): TrunkRequests {
            return TrunkRequests(parcel)
        }

        override fun newArray(size: Int): Array<TrunkRequests?> {
            return arrayOfNulls(size)
        }
    }
}
