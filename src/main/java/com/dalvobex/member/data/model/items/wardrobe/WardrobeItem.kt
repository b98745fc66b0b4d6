/*
 * Represents one wardrobe entry with purchase date, ownership flag and product, parcelled by hand.
 * Its three fields are written and read in one fixed order. The date goes out as a Serializable,
 * and the nullable fields sit behind 0/1 presence flags.
 */
package com.dalvobex.member.data.model.items.wardrobe

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.items.Product
import org.joda.time.DateTime

data class WardrobeItem(
    @JsonProperty("purchased_on") val purchaseDate: DateTime? = null,
    @JsonProperty("still_owned") val stillOwned: Boolean? = null,
    @JsonProperty("product") val product: Product? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The date has no flag of its own. readSerializable in CREATOR reads it back first, null
        // included.
        dest.writeSerializable(purchaseDate)
        // Two ints encode the three-state Boolean: (0) for null, (1, 1) for true, (1, 0) for
        // false.
        stillOwned?.let { dest.writeInt(1); dest.writeInt(if (stillOwned) 1 else 0) } ?: run { dest.writeInt(0) }
        product?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WardrobeItem> {
            override fun createFromParcel(source: Parcel) = WardrobeItem(
                source.readSerializable() as DateTime?,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else Product.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<WardrobeItem?> = arrayOfNulls(size)
        }
    }
}
