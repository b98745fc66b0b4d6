/*
 * Names a product by database id and UPC, with an optional style variant, mapped from JSON by
 * Jackson and made Parcelable for passing between Android components. writeToParcel writes three
 * strings and CREATOR reads them back in the same order.
 */
package com.dalvobex.member.data.model.exchanges

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ExchangeProduct(
    @param:JsonProperty("product_database_id") val productDatabaseId: String,
    @param:JsonProperty("upc") val upc: String,
    @param:JsonProperty("style_variant_id") val styleVariantId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productDatabaseId)
        parcel.writeString(upc)
        // The nullable variant needs no flag because writeString and readString carry null
        // themselves.
        parcel.writeString(styleVariantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeProduct> {
            override fun createFromParcel(parcel: Parcel): ExchangeProduct {
                return ExchangeProduct(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExchangeProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
