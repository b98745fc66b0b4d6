/*
 * Holds a shopping cart ID, a sales order ID and an optional list of exchange items, and flattens
 * them into a Parcel. The two IDs are non-null and are written as plain longs with no flag. The
 * item list follows as a 0/1 presence flag, a count and each item's own parcel data, and
 * createFromParcel reads back in that same order.
 */
package com.dalvobex.member.data.model.exchanges

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contains the basic data for an exchange trunk.
 *
 * @property shoppingCartId The shopping cart ID.
 * @property salesOrderId The sales order ID.
 * @property itemsList The items list of the exchange trunk.
 */
data class ExchangeTrunk(
    @JsonProperty("shopping_cart_id")
    val shoppingCartId: Long,
    @JsonProperty("sales_order_id")
    val salesOrderId: Long,
    @JsonProperty("items")
    val itemsList: MutableList<ExchangeItem>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The cart ID goes before the sales order ID, because createFromParcel passes the first
        // long read as shoppingCartId. Swapping these writes would silently swap the IDs.
        parcel.writeLong(shoppingCartId)
        parcel.writeLong(salesOrderId)
        if (itemsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemsList.size)
            itemsList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExchangeTrunk> {
        override fun createFromParcel(parcel: Parcel): ExchangeTrunk {
            return ExchangeTrunk(
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else mutableListOf<ExchangeItem>().also { list ->
                    val size = parcel.readInt()
                    // With two items the stream holds 1, 2 and then both items' data. Each
                    // ExchangeItem read must consume exactly what its write produced, or later
                    // items are misaligned.
                    repeat(size) {
                        list.add(ExchangeItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ExchangeTrunk?> {
            return arrayOfNulls(size)
        }
    }
}
