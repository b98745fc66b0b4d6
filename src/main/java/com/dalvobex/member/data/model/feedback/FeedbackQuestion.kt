/*
 * A question-style feedback whose JSON "value" holds positive and negative answer options; its
 * parcel carries only that value, through writeParcelable and readParcelable.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class FeedbackQuestion(
		@JsonProperty("value") val value: FeedbackValue? = null
) : Feedback() {

	private constructor(parcel: Parcel) : this(
			parcel.readParcelable(FeedbackQuestion::class.java.classLoader)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(value, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FeedbackQuestion> {

		override fun createFromParcel(parcel: Parcel): FeedbackQuestion {
			return FeedbackQuestion(parcel)
		}

		override fun newArray(size: Int): Array<FeedbackQuestion?> {
			return arrayOfNulls(size)
		}
	}
}
