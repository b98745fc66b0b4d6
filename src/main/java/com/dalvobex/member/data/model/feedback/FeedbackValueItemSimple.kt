/*
 * Wraps one optional sentiment string as a Jackson-mapped feedback value and parcels it as a
 * single nullable string. CREATOR reads that string straight back, so a null sentiment comes back
 * as null.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class FeedbackValueItemSimple(
    @JsonProperty("sentiment")
    val sentiment: String? = null
) : FeedbackValueItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sentiment)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackValueItemSimple> {
            override fun createFromParcel(source: Parcel) = FeedbackValueItemSimple(
                source.readString()
            )

            override fun newArray(size: Int): Array<FeedbackValueItemSimple?> {
                return arrayOfNulls(size)
            }
        }
    }
}
