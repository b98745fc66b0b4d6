/*
 * Holds an invoice id with optional line item totals, read from JSON and passed between Android
 * components as a Parcel.
 */
package com.dalvobex.member.data.model.trunk

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class CalculateTotals(@JsonProperty("line_item_totals") val lineItemTotals: LineItemTotals? = null, @JsonProperty("invoice_id") val invoiceId: Long) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them: the int flag, then the totals only
     * when the flag is nonzero, then the invoice id.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LineItemTotals.CREATOR.createFromParcel(parcel),
        parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the totals inline
        if (lineItemTotals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The totals are written inline with no type header, so the constructor must rebuild
            // them with LineItemTotals.CREATOR at this same position.
            lineItemTotals.writeToParcel(parcel, flags)
        }
        parcel.writeLong(invoiceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion named CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CalculateTotals> {
        override fun createFromParcel(parcel: Parcel): CalculateTotals {
            return CalculateTotals(parcel)
        }

        override fun newArray(size: Int): Array<CalculateTotals?> {
            return arrayOfNulls(size)
        }
    }

}
