/*
 * Describes one feedback entry about a product, with its creator, member, source, product, style
 * variant and optional exchange details, deserialized by Jackson through the annotated constructor
 * and carried across Android components as a Parcelable. writeToParcel writes the ten fields in
 * constructor order and CREATOR rebuilds them positionally, so the two sides must change together:
 * strings go through writeString, and each nullable Long uses an int flag.
 */
package com.dalvobex.member.data.model.exchanges

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ExchangeFeedback(
    @param:JsonProperty("creator_type") val creatorType: String?,
    @param:JsonProperty("member_id") val memberId: Long?,
    @param:JsonProperty("source") val source: String?,
    @param:JsonProperty("source_id") val sourceId: Long?,
    @param:JsonProperty("product_upc") val productUpc: String?,
    @param:JsonProperty("style_variant_id") val styleVariantId: String?,
    @param:JsonProperty("feedback") val feedback: String?,
    @param:JsonProperty("exchange_upc") val exchangeUpc: String? = null,
    @param:JsonProperty("exchange_product_id") val exchangeProductId: String? = null,
    @param:JsonProperty("feedback_note") val feedbackNote: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(creatorType)
        // Nullable Longs are written as a presence flag followed by the value
        if (memberId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // memberId is a val, so the null check above already smart-casts it to Long here.
            parcel.writeLong(memberId)
        }
        parcel.writeString(source)
        if (sourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sourceId)
        }
        parcel.writeString(productUpc)
        parcel.writeString(styleVariantId)
        parcel.writeString(feedback)
        // The three fields with null defaults are still written, so whether they are null or set,
        // they come back unchanged.
        parcel.writeString(exchangeUpc)
        parcel.writeString(exchangeProductId)
        parcel.writeString(feedbackNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeFeedback> {
            override fun createFromParcel(parcel: Parcel): ExchangeFeedback {
                // Arguments are read strictly in write order; for example, a memberId of 42 is
                // written as 1 then 42, the reader sees 1 and reads 42, while a null is written as
                // 0 and the reader skips readLong.
                return ExchangeFeedback(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExchangeFeedback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
