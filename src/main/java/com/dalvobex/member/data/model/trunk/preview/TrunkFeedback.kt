/*
 * Describes the feedback attached to a trunk preview confirmation; it is mapped from JSON and is
 * parcelable, so it can be nested inside ConfirmPreviewRequest's parcel. Strings go through
 * writeString, which encodes null itself. sourceId uses an int flag, and the product feedback list
 * is written as a count followed by each item. CREATOR must read everything back in that same
 * order.
 */
package com.dalvobex.member.data.model.trunk.preview

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.feedback.ProductFeedback

data class TrunkFeedback(
        @JsonProperty("source") val source: String? = null,
        @JsonProperty("source_id") val sourceId: Long? = null,
        @JsonProperty("order_feedback_token") val orderFeedbackToken: String?=null,
        @JsonProperty("feedbacks") val feedbacks: List<String> = listOf(),
        @JsonProperty("comments") val comments: String?=null,
        @JsonProperty("product_feedbacks") val productFeedbacks: List<ProductFeedback> = listOf(),
        @JsonProperty("trunk_preview_comment") val welmeTroComment: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        if (sourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sourceId)
        }
        parcel.writeString(orderFeedbackToken)
        parcel.writeStringList(feedbacks)
        parcel.writeString(comments)
        // The count tells the reader how many ProductFeedback entries follow, because each entry
        // writes its fields inline rather than as a typed list; with two items the parcel holds 2
        // and then both items' data.
        parcel.writeInt(productFeedbacks.size)

        productFeedbacks.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(welmeTroComment)
    }

    companion object CREATOR : Parcelable.Creator<TrunkFeedback> {
        override fun createFromParcel(parcel: Parcel): TrunkFeedback {
            return TrunkFeedback(
                    parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    mutableListOf<ProductFeedback>().apply {
                        // Repeats the stored count. An empty list wrote 0, so no items are read
                        // and the next readString picks up the preview comment.
                        repeat(parcel.readInt()) {
                            this.add(ProductFeedback.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<TrunkFeedback?> {
            return arrayOfNulls(size)
        }
    }
}
