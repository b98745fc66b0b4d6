/*
 * Holds a question's text together with its secondary feedback entries, mapped by Jackson from
 * snake_case JSON keys, and flattens them into an Android Parcel. writeToParcel writes the
 * question text, then the list size, then each SecondaryFeedback directly into the same Parcel.
 * CREATOR reads them back in that exact order, so both sides must change together.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class FeedbackValueItemExtended(
    @JsonProperty("question_text")
    val questionText: String? = null,
    @JsonProperty("secondary_feedbacks")
    val secondaryFeedbacks: List<SecondaryFeedback> = emptyList()
) : FeedbackValueItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(questionText)
        writeInt(secondaryFeedbacks.size)
        secondaryFeedbacks.forEach { secondaryFeedback ->
            secondaryFeedback.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackValueItemExtended> {
            override fun createFromParcel(source: Parcel) = FeedbackValueItemExtended(
                questionText = source.readString(),
                secondaryFeedbacks = List(source.readInt()) {
                    // Each entry is read through SecondaryFeedback's CREATOR rather than
                    // readParcelable, matching the direct writeToParcel calls; a count of 2 means
                    // two back-to-back reads.
                    SecondaryFeedback.CREATOR.createFromParcel(source)
                }
            )

            override fun newArray(size: Int): Array<FeedbackValueItemExtended?> {
                return arrayOfNulls(size)
            }
        }
    }
}
