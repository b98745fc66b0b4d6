/*
 * Holds the money totals for a set of line items, mapped from JSON by the JsonProperty names, and
 * carries them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk all nine fields in declaration order. Adding, removing or reordering a field
 * means changing both of them together. The CREATOR companion rebuilds instances through that
 * constructor.
 */
package com.dalvobex.member.data.model.trunk

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.checkout.Discount
import com.dalvobex.member.data.model.checkout.NordstromGiftCard

data class LineItemTotals(
    @JsonProperty("merchandise_total") val merchandiseTotal: Long? = null,
    @JsonProperty("total_discounts") val totalDiscounts: Int? = null,
    @JsonProperty("subtotal") val subtotal: Long? = null,
    @JsonProperty("total_tax") val totalTax: Long? = null,
    @JsonProperty("home_try_on_fee_amount") val homeTryOnFeeAmount: Long? = null,
    @JsonProperty("account_credit_amount") val accountCreditAmount: Int? = null,
    @JsonProperty("total_to_pay") val totalToPay: Long? = null,
    @JsonProperty("nordstrom_gift_cards") var giftCards: List<NordstromGiftCard> = emptyList(),
    @JsonProperty("discounts") val discounts: List<Discount>? = emptyList()
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        List(parcel.readInt()) { NordstromGiftCard.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Discount>().createFromParcel(parcel) })

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each nullable number as a flag followed by its value. A totalToPay of 1500 becomes 1,
     * 1500, while a null becomes a lone 0. Each write must use the same Int or Long width as its
     * read, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (merchandiseTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(merchandiseTotal)
        }
        if (totalDiscounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalDiscounts)
        }
        if (subtotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(subtotal)
        }
        if (totalTax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalTax)
        }
        if (homeTryOnFeeAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(homeTryOnFeeAmount)
        }
        if (accountCreditAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(accountCreditAmount)
        }
        if (totalToPay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalToPay)
        }

        // Reads the mutable giftCards property once, so the count written and the cards looped
        // over come from the same list. The list is never null, so it has no flag, and an empty
        // list is written as a single 0.
        val giftCards = giftCards
        out.writeInt(giftCards.size)
        for (card in giftCards) {
            card.writeToParcel(out, flags)
        }
        // Because discounts is nullable, it gets a flag before its count. A null list writes 0 and
        // an empty list writes 1 then 0, so the reader rebuilds each case as it was.
        if (discounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discounts.size)
            for (discount in discounts) {
                discount.writeToParcel(out, flags)
            }
        }

    }

    /**
     * The framework uses this CREATOR to rebuild instances from a Parcel. newArray only allocates
     * an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<LineItemTotals> {
        override fun createFromParcel(parcel: Parcel): LineItemTotals {
            return LineItemTotals(parcel)
        }

        override fun newArray(size: Int): Array<LineItemTotals?> {
            return arrayOfNulls(size)
        }
    }

}
