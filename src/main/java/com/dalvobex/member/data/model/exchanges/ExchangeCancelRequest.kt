/*
 * Holds a reference to an original product UPC and sales order, mapped from JSON through Jackson
 * constructor parameters and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and encoding: a string, then an int flag
 * with an optional long.
 */
package com.dalvobex.member.data.model.exchanges

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ExchangeCancelRequest(
    @param:JsonProperty("original_product_upc") var originalUpc: String? = null,
    @param:JsonProperty("original_sales_order_id") var originalSalesOrderId: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalUpc)
        // A nullable Long is written as a presence flag followed by the value
        val originalSalesOrderId = originalSalesOrderId
        if (originalSalesOrderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(originalSalesOrderId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeCancelRequest> {
            override fun createFromParcel(parcel: Parcel): ExchangeCancelRequest {
                return ExchangeCancelRequest(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ExchangeCancelRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
