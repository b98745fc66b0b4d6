/*
 * Wraps one optional TrunkRequests under the JSON key "trunk_requests" and parcels it behind a
 * presence flag. The nested fields are handled by the TrunkRequests writeToParcel and CREATOR.
 */
package com.dalvobex.member.data.model.trunk.featured.schedule

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class TrunkRequestsResponse(
        @JsonProperty("trunk_requests")
        val trunkRequests: TrunkRequests? = null
) : Parcelable {
    /**
     * Only a flag of 1 causes the rest of the Parcel to be read as a TrunkRequests. A flag of 0
     * gives null and leaves the following data unread.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else TrunkRequests.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag (0 = null, 1 = present) precedes the requests
        if (trunkRequests == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trunkRequests.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrunkRequestsResponse> {
        override fun createFromParcel(parcel: Parcel): TrunkRequestsResponse {
            return TrunkRequestsResponse(parcel)
        }

        override fun newArray(size: Int): Array<TrunkRequestsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
