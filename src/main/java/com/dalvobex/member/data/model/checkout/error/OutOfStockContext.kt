package com.dalvobex.member.data.model.checkout.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.items.Product

@JsonIgnoreProperties("request_data")
data class OutOfStockContext(
    @JsonProperty("items")
    val items: List<Product>
) : DetailedErrorContext(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Product is written inline without its class name, so createFromParcel must read them
     * back through Product.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size) // We need to store the size when writing lists/arrays
        for (id in items) { // Iterate and write each item
            id.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OutOfStockContext> {
        override fun createFromParcel(parcel: Parcel): OutOfStockContext {
            val size = parcel.readInt() // Read the size of the list first
            // A size of 0 yields an empty list.
            val items = MutableList(size) { Product.CREATOR.createFromParcel(parcel) } // Read each item
            return OutOfStockContext(items)
        }

        override fun newArray(size: Int): Array<OutOfStockContext?> {
            return arrayOfNulls(size)
        }
    }
}
