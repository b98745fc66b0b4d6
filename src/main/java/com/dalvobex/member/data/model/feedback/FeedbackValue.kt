/*
 * Pairs an optional positive answer with an optional negative one and parcels both in different
 * formats. Positive is written as a presence int plus its payload and read back through
 * FeedbackValueItemSimple.CREATOR. Negative goes through writeParcelable, which records its
 * concrete class so the right FeedbackValueItem subclass can be restored.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

open class FeedbackValue(
		@JsonProperty("positive") val positive: FeedbackValueItemSimple? = null,
		@JsonProperty("negative") val negative: FeedbackValueItem? = null
) : Parcelable {

		private constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else FeedbackValueItemSimple.CREATOR.createFromParcel(parcel),
			parcel.readParcelable(FeedbackValue::class.java.classLoader)
		) {
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (positive == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				positive.writeToParcel(parcel, flags)
			}
			parcel.writeParcelable(negative, flags)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<FeedbackValue> {

			override fun createFromParcel(parcel: Parcel): FeedbackValue {
				return FeedbackValue(parcel)
			}

			override fun newArray(size: Int): Array<FeedbackValue?> {
				return arrayOfNulls(size)
			}
		}
}
