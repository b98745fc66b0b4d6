/*
 * Holds one item's feedback update, which Jackson maps to and from JSON by the given property
 * names and which Android passes between components as a Parcelable. Callers set a decision
 * through setDecisionAndWantAndSource, which derives source and want from it. They then add or
 * remove feedback keys, which keeps the feedbacks set and the actionableFeedbacks map in step.
 * checkAllFieldsInitialized rejects an instance with any null property. writeToParcel and CREATOR
 * must handle the fields in the same order, so changing one without the other corrupts every later
 * field.
 */
package com.dalvobex.member.data.model.feedback

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.reflect.full.declaredMemberProperties

/**
 * Feedback update for a single item, with the possibility to add/remove chosen actionable feedbacks.
 */
data class UpdateFeedbackRequest(
    @JsonProperty("decision")
    var decision: BraveViaDecision? = null,
    @JsonProperty("product_upc")
    var productUpc: String? = null,
    @JsonProperty("sales_order_id")
    var salesOrderId: Long? = null,
    @JsonProperty("shopping_cart_item_id")
    var shoppingCartItemId: Long? = null,
    @JsonProperty("style_variant_id")
    var styleVariantId: String? = null,
    @JsonProperty("source_id")
    var sourceId: Long? = null,
    @JsonProperty("source")
    var source: String? = null,

    @JsonProperty("want")
    var want: Boolean? = null,

    @JsonProperty("comments")
    var comment: String = "",

    @JsonProperty("feedbacks")
    val feedbacks: MutableSet<String> = mutableSetOf(),

    @JsonProperty("actionable_feedbacks")
    val actionableFeedbacks: MutableMap<String, Set<String>> = HashMap(),

    @JsonProperty("swap_product_uuid")
    val swapProductUUID: String? = "",

    @JsonProperty("swap_reason")
    val swapReason: String? = ""

) : Parcelable {

    /**
     * These are the only two values setSource assigns to source.
     */
    companion object {
        const val SOURCE_ORDER = "order"
        const val SOURCE_DIGITAL_TRUNK = "digital_trunk"

        @JvmField
        val CREATOR: Parcelable.Creator<UpdateFeedbackRequest> = object : Parcelable.Creator<UpdateFeedbackRequest> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    // Reads fields in exactly writeToParcel's order. Each nullable Long and the
                    // decision follow a 0/1 presence int. For example, salesOrderId=null is
                    // written as a single 0 and read back as null, with no long consumed.
                    UpdateFeedbackRequest(
                        decision = if (readInt() == 0) null else BraveViaDecision.valueOf(readString()!!),
                        productUpc = readString(),
                        salesOrderId = if (readInt() == 0) null else readLong(),
                        shoppingCartItemId = if (readInt() == 0) null else readLong(),
                        styleVariantId = readString(),
                        sourceId = if (readInt() == 0) null else readLong(),
                        source = readString(),
                        want = if (readInt() != 0) (readInt() != 0) else null,
                        comment = readString()!!,
                        feedbacks = mutableSetOf<String>().apply {
                            // The count comes before the strings; readString()!! throws if a null
                            // string was ever written into the set.
                            val size = readInt()
                            for (i in 0 until size) add(readString()!!)
                        },
                        actionableFeedbacks = mutableMapOf<String, Set<String>>().apply {
                            // Each entry is stored as its key, then the inner set's size, then
                            // that many strings, mirroring the nested loop in writeToParcel.
                            val size = readInt()
                            for (i in 0 until size) put(
                                readString()!!,
                                mutableSetOf<String>().apply {
                                    val setSize = readInt()
                                    for (i in 0 until setSize) add(readString()!!)
                                })
                        },
                        swapProductUUID = readString(),
                        swapReason = readString()
                    )
                }

            // Required by Parcelable.Creator for Android's array unparceling.
            override fun newArray(size: Int) = arrayOfNulls<UpdateFeedbackRequest>(size)
        }
    }


    /**
     * The decision must be assigned first, because setSource and setWant both branch on it.
     */
    fun setDecisionAndWantAndSource(feedbackDecision: BraveViaDecision) {
        decision = feedbackDecision
        setSource()
        setWant()
    }

    private fun setSource() {
        // SEND and DONT_SEND map to the digital trunk source; KEEPING, every other decision and
        // null map to order.
        source = when (decision) {
            BraveViaDecision.SEND,
            BraveViaDecision.DONT_SEND -> SOURCE_DIGITAL_TRUNK
            else -> SOURCE_ORDER
        }
    }

    private fun setWant() {
        // SEND and KEEPING give true, and DONT_SEND gives false. Any other decision, or null, also
        // gives false, so want is never left null after this runs.
        want = when (decision) {
            BraveViaDecision.SEND -> true
            BraveViaDecision.DONT_SEND -> false

            // With KEEPING, want is true while source is order.
            BraveViaDecision.KEEPING -> true
            else -> false
        }
    }

    /**
     * Re-adding a key leaves the set unchanged but replaces the map's value with the new set.
     * Returns this so calls can be chained.
     */
    fun addFeedback(key: String, value: Set<String> = emptySet()): UpdateFeedbackRequest {
        feedbacks.add(key)
        actionableFeedbacks[key] = value
        return this
    }

    /**
     * Removes the key from both collections; an absent key changes nothing.
     */
    fun removeFeedback(key: String): UpdateFeedbackRequest {
        feedbacks.remove(key)
        actionableFeedbacks.remove(key)
        return this
    }

    /**
     * Uses kotlin-reflect to read every declared property. Only the nullable ones can fail, and
     * swapProductUUID and swapReason default to "", so they pass unless null is set or parcelled
     * in.
     */
    fun checkAllFieldsInitialized() {
        if(UpdateFeedbackRequest::class.declaredMemberProperties.any { it.getter.call(this) == null})
            throw RuntimeException("Cannot save the feedback! One or more of fields are not initialized")
    }

    /**
     * Collections compare by content, so two requests with the same keys in a different insertion
     * order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateFeedbackRequest) return false

        if (decision != other.decision) return false
        if (productUpc != other.productUpc) return false
        if (salesOrderId != other.salesOrderId) return false
        if (shoppingCartItemId != other.shoppingCartItemId) return false
        if (styleVariantId != other.styleVariantId) return false
        if (sourceId != other.sourceId) return false
        if (source != other.source) return false
        if (want != other.want) return false
        if (comment != other.comment) return false
        if (feedbacks != other.feedbacks) return false
        if (actionableFeedbacks != other.actionableFeedbacks) return false
        if (swapProductUUID != other.swapProductUUID) return false
        if (swapReason != other.swapReason) return false

        return true
    }

    /**
     * Uses the same fields as equals, with null counting as 0. Because feedbacks and
     * actionableFeedbacks are mutable, changing them alters the hash of a request already stored
     * in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = decision?.hashCode() ?: 0
        result = 31 * result + (productUpc?.hashCode() ?: 0)
        result = 31 * result + (salesOrderId?.hashCode() ?: 0)
        result = 31 * result + (shoppingCartItemId?.hashCode() ?: 0)
        result = 31 * result + (styleVariantId?.hashCode() ?: 0)
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (want?.hashCode() ?: 0)
        result = 31 * result + comment.hashCode()
        result = 31 * result + feedbacks.hashCode()
        result = 31 * result + actionableFeedbacks.hashCode()
        result = 31 * result + (swapProductUUID?.hashCode() ?: 0)
        result = 31 * result + (swapReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateFeedbackRequest(decision=$decision, productUpc=$productUpc, salesOrderId=$salesOrderId, shoppingCartItemId=$shoppingCartItemId, styleVariantId=$styleVariantId, sourceId=$sourceId, source=$source, want=$want, comment=$comment, feedbacks=$feedbacks, actionableFeedbacks=$actionableFeedbacks, swapProductUUID=$swapProductUUID, swapReason=$swapReason)"
    }

    /**
     * 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            // Writes 0 for null, or 1 followed by the value; createFromParcel reads the flag
            // before deciding whether a value follows.
            if(decision == null) writeInt(0)
            else {
                writeInt(1)
                // The enum travels by name and is rebuilt with BraveViaDecision.valueOf, so
                // renaming a constant breaks parcels written before the rename.
                writeString(decision?.name)
            }
            writeString(productUpc)
            if(salesOrderId == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(salesOrderId!!)
            }
            if(shoppingCartItemId == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(shoppingCartItemId!!)
            }
            writeString(styleVariantId)
            if(sourceId == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(sourceId!!)
            }
            writeString(source)
            // want takes two ints: the presence flag, then 1 for true or 0 for false. For example,
            // false is written as 1, 0.
            if (want == null) this.writeInt(0)
            else {
                writeInt(1)
                writeInt(if (want!!) 1 else 0)
            }
            writeString(comment)
            // The size must come before the strings, because the reader loops that many times.
            writeInt(feedbacks.size)
            for (s in feedbacks) {
                writeString(s)
            }
            // Iterates the map once, writing each key followed by its own count and values.
            writeInt(actionableFeedbacks.size)
            for (entry in actionableFeedbacks) {
                writeString(entry.key)
                val size = entry.value.size
                writeInt(size)
                for (aS in entry.value) {
                    writeString(aS)
                }
            }
            // These are written as plain strings with no flag, since writeString and readString
            // carry null themselves.
            writeString(swapProductUUID)
            writeString(swapReason)
        }
}
