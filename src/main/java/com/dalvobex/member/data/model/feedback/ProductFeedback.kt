/*
 * Describes a member's verdict on one cart item: its ids, a decision, chosen feedback tags,
 * follow-up answers per tag, a comment, whether it is wanted, and optional exchange targets, all
 * mapped from snake_case JSON. writeToParcel flattens these fields in a fixed order. Collections
 * are written as a size followed by their elements. CREATOR rebuilds the object by reading in that
 * same order, so adding or reordering a field means editing both sides.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ProductFeedback(
    @JsonProperty("shopping_cart_item_id")
    val shoppingCartItemId: Long,
    @JsonProperty("style_variant_id")
    val styleVariantId: String,
    @JsonProperty("product_upc")
    val productUpc: String,
    @JsonProperty("decision")
    val decision: BraveViaDecision = BraveViaDecision.UNKNOWN,
    @JsonProperty("feedbacks")
    val feedbacks: Set<String> = emptySet(),
    @JsonProperty("actionable_feedbacks")
    val actionableFeedbacks: Map<String, Set<String>> = emptyMap(),
    @JsonProperty("comments")
    val comment: String? = null,
    @JsonProperty("want")
    val want: Boolean,
    @JsonProperty("exchange_upc")
    val exchangeUpc: String? = null,
    @JsonProperty("exchange_product_id")
    val exchangeProductId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(shoppingCartItemId)
        writeString(styleVariantId)
        writeString(productUpc)
        // The reader rebuilds the enum by name with valueOf, which throws if the name matches no
        // BraveViaDecision constant.
        writeString(decision.name)
        writeInt(feedbacks.size)
        feedbacks.forEach { feedback ->
            writeString(feedback)
        }
        // The map is written as its size, then for each key its string, its set size and its
        // values; for example, {"fit": {"too small"}} becomes 1, "fit", 1, "too small".
        writeInt(actionableFeedbacks.size)
        actionableFeedbacks.forEach { (actionableFeedback, questionTextValues) ->
            writeString(actionableFeedback)
            writeInt(questionTextValues.size)
            questionTextValues.forEach { questionTextValue ->
                writeString(questionTextValue)
            }
        }
        writeString(comment)
        // The Boolean is written as the int 1 or 0; the reader treats any non-zero value as true.
        writeInt(if (want) 1 else 0)
        writeString(exchangeUpc)
        writeString(exchangeProductId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductFeedback> {
            // The !! calls throw if a field that must be non-null was parceled as null.
            override fun createFromParcel(source: Parcel) = ProductFeedback(
                shoppingCartItemId = source.readLong(),
                styleVariantId = source.readString()!!,
                productUpc = source.readString()!!,
                decision = BraveViaDecision.valueOf(source.readString()!!),
                feedbacks = LinkedHashSet<String>().apply {
                    // LinkedHashSet keeps the elements in the order they were written, so the
                    // rebuilt set iterates in parcel order.
                    repeat(source.readInt()) {
                        add(source.readString()!!)
                    }
                },
                actionableFeedbacks = LinkedHashMap<String, Set<String>>().apply {
                    repeat(source.readInt()) {
                        this += source.readString()!! to LinkedHashSet<String>().apply {
                            repeat(source.readInt()) {
                                add(source.readString()!!)
                            }
                        }
                    }
                },
                comment = source.readString(),
                want = source.readInt() != 0,
                exchangeUpc = source.readString(),
                exchangeProductId = source.readString()
            )

            override fun newArray(size: Int): Array<ProductFeedback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
