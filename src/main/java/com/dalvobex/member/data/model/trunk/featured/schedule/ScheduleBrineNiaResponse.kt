/*
 * Wraps a single optional ScheduledTrunk under the JSON key "trunk_schedule" and writes it to a
 * Parcel behind a presence flag. The constructor reads that flag first and only then hands the
 * rest of the Parcel to ScheduledTrunk.CREATOR. Because of this, the nested trunk's own layout
 * must stay in step with its writeToParcel.
 */
package com.dalvobex.member.data.model.trunk.featured.schedule

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.trunkschedule.ScheduledTrunk

data class ScheduleBrineNiaResponse(
        @JsonProperty("trunk_schedule")
        val scheduledTrunk: ScheduledTrunk? = null
) : Parcelable {
    /**
     * A flag of 0 yields a null trunk, and nothing further is read.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ScheduledTrunk.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag (0 = null, 1 = present) precedes the trunk
        if (scheduledTrunk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scheduledTrunk.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleBrineNiaResponse> {
        override fun createFromParcel(parcel: Parcel): ScheduleBrineNiaResponse {
            return ScheduleBrineNiaResponse(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleBrineNiaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
