/*
 * Identifies one shopping cart item offered for exchange by cart item id, UPC, product UUID and
 * style variant, built by Jackson from JSON and passed between Android components as a Parcelable.
 * All four fields are non-null, so writeToParcel uses no presence flags and CREATOR reads the same
 * four values back in the same order.
 */
package com.dalvobex.member.data.model.exchanges

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ExchangeItem(
    @param:JsonProperty("shopping_cart_item_id") val shoppingCartItemId: Long,
    @param:JsonProperty("upc") val upc: String,
    @param:JsonProperty("product_uuid") val productUuid: String,
    @param:JsonProperty("style_variant_id") val styleVariantId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is a non-null Long, so it is written directly with no presence flag.
        parcel.writeLong(shoppingCartItemId)
        parcel.writeString(upc)
        parcel.writeString(productUuid)
        parcel.writeString(styleVariantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeItem> {
            override fun createFromParcel(parcel: Parcel): ExchangeItem {
                return ExchangeItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ExchangeItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
