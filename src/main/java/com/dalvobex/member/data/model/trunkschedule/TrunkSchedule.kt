/*
 * Pairs an optional scheduled trunk with an optional minimum date range and reports whether a
 * trunk date is set. Both values are parcelled behind 0/1 presence flags in a fixed order.
 */
package com.dalvobex.member.data.model.trunkschedule

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class TrunkSchedule(
    @JsonProperty("trunk_schedule") val scheduledTrunk: ScheduledTrunk? = null,
    @JsonProperty("min_schedule_date_range") val minScheduleDateRange: DeliveryDateRange? = null,
) : Parcelable {
    /**
     * Returns false when scheduledTrunk is null or its scheduledDate is null or empty, and true
     * only for a non-empty date.
     */
    fun hasTrunkScheduled(): Boolean = !scheduledTrunk?.scheduledDate.isNullOrEmpty()

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (scheduledTrunk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scheduledTrunk.writeToParcel(parcel, flags)
        }
        if (minScheduleDateRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            minScheduleDateRange.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrunkSchedule> {
        override fun createFromParcel(parcel: Parcel): TrunkSchedule {
            // Kotlin evaluates arguments left to right, so the trunk flag and body are read before
            // the range flag, matching the write order. The second check is written inverted, but
            // it is equivalent.
            return TrunkSchedule(
                if (parcel.readInt() == 0) null else ScheduledTrunk.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) DeliveryDateRange.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TrunkSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
