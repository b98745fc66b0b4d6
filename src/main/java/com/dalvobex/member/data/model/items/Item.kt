/*
 * Models an item read from JSON, where the entity_type field picks which subclass Jackson builds,
 * and lets it travel in a Parcel. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them: an entity-type presence flag and name, the id, then a photos presence
 * flag, count and each Photo. CREATOR rebuilds a plain Item from that layout.
 */
package com.dalvobex.member.data.model.items

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.Photo

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "entity_type")
@JsonSubTypes(
    JsonSubTypes.Type(UnknownItem::class),
    JsonSubTypes.Type(value = MemberCreatedItem::class, name = "member_created_item"),
    JsonSubTypes.Type(value = StyleVariant::class, name = "style_variant"),
    JsonSubTypes.Type(value = Product::class, name = "product")
)
open class Item(
    val entityType: EntityType? = null,
    open val id: String? = null,
    open val photos: List<Photo>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else EntityType.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.run {
            if (readInt() == 0) {
                null
            } else {
                // The count read here sets how many Photo records are consumed, so a list of two
                // is written as 1, 2, then two Photos.
                MutableList(readInt()) {
                    parcelableCreator<Photo>().createFromParcel(this)
                }
            }
        }
    )

    fun getCloudinaryImage(): CloudinaryImage? {
        // Null when photos is null or empty.
        return this.photos?.getOrNull(0)?.cloudinaryImage
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        entityType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(id)
        photos?.let { photos ->
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            photos.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
