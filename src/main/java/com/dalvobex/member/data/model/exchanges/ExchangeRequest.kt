/*
 * Holds a product exchange request, mapped to snake_case JSON keys by Jackson, and flattens it
 * into an Android Parcel. writeToParcel and CREATOR.createFromParcel must agree field by field:
 * each nullable field is preceded by an int flag, 0 for null and 1 for present, and the fields are
 * read back in the order they were written.
 */
package com.dalvobex.member.data.model.exchanges

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request to exchange a product.
 *
 * @property salesOrderId The sales order ID.
 * @property exchangeProduct The product to be exchanged.
 * @property originalProduct The original product in the sales order.
 * @property exchangeTypes The types of exchange requested.
 */
data class ExchangeRequest(
    @JsonProperty("sales_order_id")
    var salesOrderId: Long? = null,
    @JsonProperty("exchanging_product")
    var exchangeProduct: ExchangeProduct? = null,
    @JsonProperty("original_product")
    var originalProduct: ExchangeProduct? = null,
    @JsonProperty("exchange_types")
    var exchangeTypes: List<ExchangeType>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag comes first so the reader knows whether a long follows; for example,
        // salesOrderId 42 writes 1 then 42, while null writes only 0.
        if (salesOrderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(salesOrderId!!)
        }
        if (exchangeProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested product writes its own data inline, and ExchangeProduct.CREATOR must
            // consume exactly those values, or every later field is misread.
            exchangeProduct!!.writeToParcel(parcel, flags)
        }
        if (originalProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originalProduct!!.writeToParcel(parcel, flags)
        }
        if (exchangeTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the entries so the reader knows how many strings to read.
            // Enum names are written, not jsonValue, so [EXCHANGE_SIZE] becomes 1, 1,
            // "EXCHANGE_SIZE".
            parcel.writeInt(exchangeTypes!!.size)
            exchangeTypes!!.forEach {
                parcel.writeString(it.name)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExchangeRequest> {
        override fun createFromParcel(parcel: Parcel): ExchangeRequest {
            // Constructor arguments are evaluated left to right, which matches the write order.
            // Reordering the constructor parameters would misalign the stream.
            return ExchangeRequest(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else ExchangeProduct.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExchangeProduct.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<ExchangeType>().also { list ->
                    val size = parcel.readInt()
                    repeat(size) {
                        // valueOf throws IllegalArgumentException if the string is not a constant
                        // name of ExchangeType.
                        list.add(ExchangeType.valueOf(parcel.readString()!!))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ExchangeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
