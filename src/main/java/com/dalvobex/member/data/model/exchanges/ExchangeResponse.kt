/*
 * Carries an exchange trunk plus optional feedback entries, and flattens them into a Parcel. The
 * trunk is non-null, so it is written directly with no presence flag. The feedback list follows as
 * a 0/1 flag, a count and each entry, and createFromParcel reads them back in that order.
 */
package com.dalvobex.member.data.model.exchanges

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contains the data of an exchange response.
 *
 * @property exchangeTrunk The exchange trunk data object.
 * @property exchangeFeedbacks The exchange feedbacks of current exchange.
 */
data class ExchangeResponse(
    @JsonProperty("exchange_trunks")
    val exchangeTrunk: ExchangeTrunk,
    @JsonProperty("exchange_feedbacks")
    val exchangeFeedbacks: MutableList<ExchangeFeedback>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ExchangeTrunk.CREATOR consumes these values first on read, so the feedback list's flag
        // must be written after them.
        exchangeTrunk.writeToParcel(parcel, flags)
        if (exchangeFeedbacks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0, and it reads back as an empty list rather than null.
            parcel.writeInt(exchangeFeedbacks.size)
            exchangeFeedbacks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExchangeResponse> {
        override fun createFromParcel(parcel: Parcel): ExchangeResponse {
            return ExchangeResponse(
                ExchangeTrunk.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<ExchangeFeedback>().also { list ->
                    val size = parcel.readInt()
                    repeat(size) {
                        list.add(ExchangeFeedback.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ExchangeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
