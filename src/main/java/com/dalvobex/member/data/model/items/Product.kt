/*
 * Holds one product record read by Jackson from snake_case JSON keys, and passes it between
 * Android components as a Parcel. The CREATOR companion rebuilds a Product by reading fields in
 * exactly the order writeToParcel writes them, so the two methods must always change together.
 * Nullable non-string fields are preceded by an int flag, 0 for null and 1 for present, then the
 * value itself. The superclass Item receives EntityType.PRODUCT, id and photos.
 */
package com.dalvobex.member.data.model.items

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.model.feedback.Division
import java.math.BigDecimal

/**
 * Parameter order here also fixes the positional argument order that createFromParcel relies on.
 */
data class Product(
    @JsonProperty("id") override val id: String?,
    @JsonProperty("photos") override val photos: List<Photo>?,
    @JsonProperty("uuid") val uuid: String? = null,
    @JsonProperty("item_name") val itemName: String?,
    @JsonProperty("style_id") val styleId: String?,
    @JsonProperty("style_variant_id") val styleVariantId: String?,
    @JsonProperty("vendor_name") val vendorName: String?,
    @JsonProperty("superclass") val category: String?,
    @JsonProperty("sub_category") val subCategory: String?,
    @JsonProperty("division") val division: Division?,
    @JsonProperty("retail_price") val price: BigDecimal?,
    @JsonProperty("original_price") val originalPriceValue: String?,
    @JsonProperty("current_markdown") val currentMarkDown: Int?,
    @JsonProperty("upc") val upc: String?,
    @JsonProperty("size") val size: String?,
    @JsonProperty("swatch") val swatch: Swatch?,
    @JsonProperty("product_database_id") val productDatabaseId: String?
) : Item(EntityType.PRODUCT, id, photos) {
    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Reads values by position only, so any mismatch with writeToParcel shifts every later
         * read and corrupts the result or throws.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count follows the presence flag; for example, flag 1 and then 2 reads
                    // two Photo records through Photo's creator.
                    val length = parcel.readInt()
                    val photos = ArrayList<Photo>(length)
                    for (i in 0 until length) {
                        photos.add(parcelableCreator<Photo>().createFromParcel(parcel))
                    }
                    photos
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Division travels as its enum constant name, and valueOf throws
                    // IllegalArgumentException if the reader does not know that name.
                    Division.valueOf(parcel.readString()!!)
                },
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The flag keeps a null markdown distinct from a markdown of 0.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Swatch's own creator consumes exactly the fields its writeToParcel produced.
                    Swatch.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            // The returned array is filled with nulls and sized by the caller.
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Here also only binds the nullable property to it for the null check.
        photos.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Writing the size before the elements lets createFromParcel presize the list and
                // know when to stop reading.
                out.writeInt(it.size)
                for (photo in it) {
                    photo.writeToParcel(out, flags)
                }
            }
        }
        // writeString accepts null strings, so string fields need no presence flag.
        out.writeString(uuid)
        out.writeString(itemName)
        out.writeString(styleId)
        out.writeString(styleVariantId)
        out.writeString(vendorName)
        out.writeString(category)
        out.writeString(subCategory)
        division.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(it.name)
            }
        }
        // BigDecimal goes through Java serialization, which encodes null itself, so it also has no
        // flag.
        out.writeSerializable(price)
        out.writeString(originalPriceValue)
        currentMarkDown.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(upc)
        out.writeString(size)
        swatch.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(productDatabaseId)
    }
}
