/*
 * Wraps the optional actionable feedback from JSON and makes it Parcelable, handing the nested
 * object's bytes to ActionableFeedback's own writeToParcel and CREATOR.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class AppData(
  @JsonProperty("actionable_feedbacks") val actionableFeedback: ActionableFeedback? = null
) : Parcelable {

	/**
	 * A leading int of 0 restores a null field; any other value means an ActionableFeedback
	 * payload follows, as written by writeToParcel.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else ActionableFeedback.CREATOR.createFromParcel(parcel)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (actionableFeedback == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			actionableFeedback.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AppData> {

		override fun createFromParcel(parcel: Parcel): AppData {
			return AppData(parcel)
		}

		override fun newArray(size: Int): Array<AppData?> {
			return arrayOfNulls(size)
		}
	}
}
