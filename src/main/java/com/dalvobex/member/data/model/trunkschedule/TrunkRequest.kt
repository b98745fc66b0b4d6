/*
 * Carries a trunk request's fields, each possibly null, and flattens them into an Android Parcel
 * and back so the request can travel between components. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order: collection id, subtype, details
 * flag, needs, purposes, notes. Nested needs are handed to TrunkRequestDetailNeed's own parcel
 * methods, so any change to that layout shifts everything read after it.
 */
package com.dalvobex.member.data.model.trunkschedule

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TrunkRequest(
    @JsonProperty("collection_id") val collectionId: Int?,
    @JsonProperty("subtype") val subtype: String?,
    @JsonProperty("has_details") val hasDetails: Boolean?,
    @JsonProperty("trunk_request_detail_needs") val needs: List<TrunkRequestDetailNeed>?,
    @JsonProperty("purposes") val purposes: List<String>?,
    @JsonProperty("notes") val notes: String?,
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null id writes only 0, while id 7 writes 1 then 7, so the reader knows
        // whether a second int follows.
        if (collectionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(collectionId)
        }
        parcel.writeString(subtype)
        if (hasDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasDetails) 1 else 0)
        }
        if (needs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements, and the elements carry no null flag of their
            // own, so the reader loops exactly this many times.
            parcel.writeInt(needs.size)
            for (need in needs) {
                need.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(purposes)
        parcel.writeString(notes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrunkRequest> = object : Parcelable.Creator<TrunkRequest> {
            override fun createFromParcel(parcel: Parcel): TrunkRequest {
                // Reads must mirror the write order exactly, because reading one field out of step
                // garbles every later value.
                val collectionId = if (parcel.readInt() == 0) null else parcel.readInt()
                val subtype = parcel.readString()
                val hasDetails = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                var needs: ArrayList<TrunkRequestDetailNeed>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    needs = ArrayList(size)
                    repeat(size) {
                        needs.add(TrunkRequestDetailNeed.CREATOR.createFromParcel(parcel))
                    }
                }
                val purposes = parcel.createStringArrayList()
                val notes = parcel.readString()
                return TrunkRequest(collectionId, subtype, hasDetails, needs, purposes, notes)
            }

            override fun newArray(size: Int): Array<TrunkRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
