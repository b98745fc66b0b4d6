/*
 * Holds the scheduled trunk returned after a preview is confirmed, mapped from the trunk_schedule
 * JSON key, and parcels it as a presence flag followed by the ScheduledTrunk's own parcel data.
 */
package com.dalvobex.member.data.model.trunk.preview

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.trunkschedule.ScheduledTrunk

data class ConfirmPreviewResult(
        @JsonProperty("trunk_schedule") val trunkSchedule: ScheduledTrunk? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (trunkSchedule==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            trunkSchedule.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfirmPreviewResult> {
        override fun createFromParcel(parcel: Parcel): ConfirmPreviewResult {
            // A 0 flag yields a result with no schedule. Otherwise ScheduledTrunk.CREATOR reads
            // the nested data from the current parcel position, which must match what
            // trunkSchedule.writeToParcel wrote.
            return ConfirmPreviewResult(
                    if (parcel.readInt()==0) null else ScheduledTrunk.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ConfirmPreviewResult?> {
            return arrayOfNulls(size)
        }
    }
}
