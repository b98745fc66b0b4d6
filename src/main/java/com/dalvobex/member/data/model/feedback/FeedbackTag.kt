/*
 * A tag-style feedback carrying one non-null string value, chosen by Feedback's creator for type
 * "tag"; its parcel holds just that string.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class FeedbackTag(
	@JsonProperty("value") val value: String
) : Feedback() {

	/**
	 * The !! relies on writeToParcel having written the non-null value; a parcel with a null
	 * string here throws.
	 */
	private constructor(parcel: Parcel) : this(parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(value)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FeedbackTag> {

		override fun createFromParcel(parcel: Parcel): FeedbackTag {
			return FeedbackTag(parcel)
		}

		override fun newArray(size: Int): Array<FeedbackTag?> {
			return arrayOfNulls(size)
		}
	}
}
