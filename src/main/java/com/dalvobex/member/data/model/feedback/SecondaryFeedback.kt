/*
 * Holds an optional superclass, division and list of feedback items, mapped from JSON, and parcels
 * them with presence flags so nulls survive the round trip. For each optional division or list,
 * writeToParcel emits 0 when it is absent, or 1 followed by the value. CREATOR reads each flag
 * before deciding whether anything follows. A null list and an empty list therefore come back
 * distinct.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class SecondaryFeedback(
    @JsonProperty("superclass")
    val superclass: String? = null,
    @JsonProperty("division")
    val division: Division? = null,
    @JsonProperty("feedbacks")
    val feedbacks: List<SecondaryFeedbackItem>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(superclass)
        // The flag is needed because an enum name alone could not signal absence; the reader
        // restores the value with Division.valueOf.
        if (division == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(division.name)
        }
        if (feedbacks == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(feedbacks.size)
            // writeParcelable records each item's class name ahead of its data, so the items must
            // be read back with readParcelable and a class loader.
            feedbacks.forEach { feedback -> writeParcelable(feedback, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecondaryFeedback> {
            override fun createFromParcel(source: Parcel) = SecondaryFeedback(
                superclass = source.readString(),
                division = when (source.readInt()) {
                    0 -> null
                    else -> Division.valueOf(source.readString()!!)
                },
                feedbacks = when (source.readInt()) {
                    0 -> null
                    else -> ArrayList<SecondaryFeedbackItem>().apply {
                        repeat(source.readInt()) {
                            // The class loader resolves the recorded SecondaryFeedbackItem class
                            // name; the !! throws if an item was parceled as null.
                            add(source.readParcelable<SecondaryFeedbackItem>(SecondaryFeedback::class.java.classLoader)!!)
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<SecondaryFeedback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
