/*
 * Describes a checkout: its member, order and invoice, the line items kept, exchanged or returned,
 * and the optional exchange and payment results. It is read from JSON and carried in Android
 * parcels. writeToParcel and CREATOR.createFromParcel must use the same field order: four longs,
 * three size-prefixed long lists, then two nullable objects, each preceded by an int flag. The
 * nested objects write and read their own fields, so a change in their format shifts everything
 * that follows them in the parcel.
 */
package com.dalvobex.member.data.model.checkout.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The timestamps and any undeclared keys are dropped when reading JSON, so extra server fields do
 * not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["created_at", "updated_at"])
data class CheckoutContextDetails(
    @JsonProperty("id") val id: Long,
    @JsonProperty("member_id") val memberId: Long,
    @JsonProperty("sales_order_id") val salesOrderId: Long,
    @JsonProperty("invoice_id") val invoiceId: Long,
    @JsonProperty("keeping_line_item_ids") val keepingLineItemIds: List<Long>,
    @JsonProperty("exchanging_line_item_ids") val exchangingLineItemIds: List<Long>,
    @JsonProperty("returning_line_item_ids") val returningLineItemIds: List<Long>,
    @JsonProperty("exchange") val exchange: CheckoutContextExchange?,
    @JsonProperty("payment_attempt") val paymentAttempt: CheckoutContextPaymentAttempt?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeLong(memberId)
            writeLong(salesOrderId)
            writeLong(invoiceId)
            // Each list is written as its size followed by that many longs, so [7, 9] becomes 2,
            // 7, 9 and an empty list becomes a lone 0.
            writeInt(keepingLineItemIds.size)
            keepingLineItemIds.forEach { writeLong(it) }
            writeInt(exchangingLineItemIds.size)
            exchangingLineItemIds.forEach { writeLong(it) }
            writeInt(returningLineItemIds.size)
            returningLineItemIds.forEach { writeLong(it) }

            // A flag of 0 marks null, and 1 means the exchange's own fields follow. The reader
            // only tests for 0, so any other value counts as present.
            if (exchange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                exchange.writeToParcel(out, flags)
            }

            // The payment attempt uses the same flag scheme and is written last.
            if (paymentAttempt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentAttempt.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutContextDetails> {
            // Named arguments are evaluated in the order they appear, which here matches the write
            // order. Reordering them would misread the parcel.
            override fun createFromParcel(parcel: Parcel) = CheckoutContextDetails(
                id = parcel.readLong(),
                memberId = parcel.readLong(),
                salesOrderId = parcel.readLong(),
                invoiceId = parcel.readLong(),
                keepingLineItemIds = mutableListOf<Long>().apply {
                    // The bound is evaluated once, before looping, so the size prefix is consumed
                    // before its elements.
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readLong())
                    }
                },
                exchangingLineItemIds = mutableListOf<Long>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readLong())
                    }
                },
                returningLineItemIds = mutableListOf<Long>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readLong())
                    }
                },
                exchange = if (parcel.readInt() == 0) null else CheckoutContextExchange.CREATOR.createFromParcel(parcel),
                paymentAttempt = if (parcel.readInt() == 0) null else CheckoutContextPaymentAttempt.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<CheckoutContextDetails?>(size)
        }
    }
}
