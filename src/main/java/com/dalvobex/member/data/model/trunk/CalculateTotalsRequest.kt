/*
 * Carries the sales order id, invoice line item ids, gift cards and optional employee number and
 * promo code used to compute totals, serialized to JSON and to an Android Parcel. Every field has
 * a default, so an empty request has order id 0, empty lists and null strings.
 */
package com.dalvobex.member.data.model.trunk

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.checkout.NordstromGiftCard

data class CalculateTotalsRequest(@JsonProperty("sales_order_id") val salesOrderId: Long = 0,
                                  @JsonProperty("invoice_line_item_ids") val invoiceLineItemIds: List<Long> = listOf(),
                                  @JsonProperty("nordstrom_gift_cards") val nordstromGiftCards : List<NordstromGiftCard> = listOf(),
                                  @JsonProperty("employee_number") val employeeNumber : String? = null,
                                  @JsonProperty("promo_code") val promoCode : String? = null  ) : Parcelable {
    /**
     * Mirrors the writeToParcel order; each list is rebuilt by reading its count and then that
     * many elements, so ids [5, 9] come back from count 2, then 5, then 9.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        mutableListOf<Long>().apply { repeat(parcel.readInt()) { add(parcel.readLong()) } },
        mutableListOf<NordstromGiftCard>().apply { repeat(parcel.readInt()) { add(NordstromGiftCard.CREATOR.createFromParcel(parcel)) }},
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(salesOrderId)
        // This size prefix tells the constructor how many longs follow; an empty list writes only
        // 0.
        parcel.writeInt(invoiceLineItemIds.size)
        invoiceLineItemIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(nordstromGiftCards.size)
        nordstromGiftCards.forEach {
            // Each gift card writes itself inline, and the constructor reads it back with its
            // CREATOR in the same sequence.
            it.writeToParcel(parcel, flags)
        }
        // writeString accepts null, and readString in the constructor returns these in the same
        // order, employee number before promo code.
        parcel.writeString(employeeNumber)
        parcel.writeString(promoCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalculateTotalsRequest> {
        override fun createFromParcel(parcel: Parcel): CalculateTotalsRequest {
            return CalculateTotalsRequest(parcel)
        }

        override fun newArray(size: Int): Array<CalculateTotalsRequest?> {
            return arrayOfNulls(size)
        }
    }

}
