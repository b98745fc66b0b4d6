/*
 * Holds two optional feedback sets for a trunk item, one for preview and one for try-on. Jackson
 * fills them from JSON, and the class is Parcelable so it can be passed between Android
 * components. getItemFeedbacks picks one set by trunk state. In the parcel form, each set is an
 * int presence marker followed by its payload, and the private constructor reads them back in the
 * same order.
 */
package com.dalvobex.member.data.model.feedback

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.trunk.TrunkState

data class ActionableFeedback(
	@JsonProperty("trunk_item_preview_feedbacks") val previewFeedback: BraveViaFeedbacks? = null,
	@JsonProperty("trunk_item_try_on_feedbacks") val tryOnFeedback: BraveViaFeedbacks? = null
) : Parcelable {

	/**
	 * Each field is read as a marker, where 0 means null, followed by the payload; this order must
	 * mirror writeToParcel, or the second value is read from the wrong position.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcelableCreator<BraveViaFeedbacks>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<BraveViaFeedbacks>().createFromParcel(parcel)
	) {
	}

	@Suppress("MemberVisibilityCanBePrivate")
	fun getItemFeedbacks(state: TrunkState): BraveViaFeedbacks? = when(state) {
		TrunkState.OPEN -> previewFeedback
		else -> tryOnFeedback
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (previewFeedback == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			previewFeedback.writeToParcel(parcel, flags)
		}
		if (tryOnFeedback == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			tryOnFeedback.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ActionableFeedback> {

		override fun createFromParcel(parcel: Parcel): ActionableFeedback {
			return ActionableFeedback(parcel)
		}

		override fun newArray(size: Int): Array<ActionableFeedback?> {
			return arrayOfNulls(size)
		}
	}
}
