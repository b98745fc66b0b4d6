/*
 * Models a style variant item that is read from JSON through Jackson property names and passed
 * between Android components as a Parcelable. It registers with the Item base as
 * EntityType.STYLE_VARIANT and derives a default photo from its photo list. writeToParcel and
 * CREATOR.createFromParcel share one field order, with an int flag before each nullable list or
 * number, so a field added to one must go into the other at the same position.
 */
package com.dalvobex.member.data.model.items

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.Photo

data class StyleVariant(
    @param:JsonProperty("id") override val id : String? = null,
    @param:JsonProperty("photos") override val photos : List<Photo>? = null,
    @param:JsonProperty("item_name") val itemName : String? = null,
    @param:JsonProperty("vendor_name") val vendorName : String? = null,
    @param:JsonProperty("superclass") val superclass : String? = null,
    @param:JsonProperty("sub_category") val subCategory : String? = null,
    @param:JsonProperty("division") val division : String? = null,
    @param:JsonProperty("style_id") val styleId : String? = null,
    @param:JsonProperty("retail_price") val retailPrice : Double? = null,
    @param:JsonProperty("original_price") val originalPrice : Double? = null,
    @param:JsonProperty("current_markdown") val currentMarkdown : Int? = null
    )
    : Item(EntityType.STYLE_VARIANT, id, photos), Parcelable {

    // The photo flagged as default, otherwise the first photo
    val defaultPhoto = photos?.find { it.default == true } ?: photos?.firstOrNull()

    /**
     * defaultPhoto is not written here; it is recomputed from photos when the object is rebuilt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.let {
            // A 0 flag marks null photos, so null and empty stay distinct: two photos write 1, 2
            // and then both photos, while an empty list writes 1, 0.
            if (photos == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(photos.size)
                photos.map { photo -> photo.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(itemName)
        parcel.writeString(vendorName)
        parcel.writeString(superclass)
        parcel.writeString(subCategory)
        parcel.writeString(division)
        parcel.writeString(styleId)
        parcel.let {
            // Each nullable number gets a 0/1 flag because writeDouble and writeInt have no null
            // form; a null retailPrice writes only 0, while 19.99 writes 1 and then 19.99.
            if (retailPrice == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeDouble(retailPrice)
            }
        }
        parcel.let {
            if (originalPrice == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeDouble(originalPrice)
            }
        }
        parcel.let {
            if (currentMarkdown == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(currentMarkdown)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<StyleVariant> {
        /**
         * Arguments follow the constructor's positional order, which must match the write order
         * above; swapping two readString calls would silently swap those fields.
         */
        override fun createFromParcel(parcel: Parcel): StyleVariant {
            return StyleVariant(
                parcel.readString(),
                parcel.let {
                    if (it.readInt() == 0) null
                    else {
                        // The count written after the flag sizes the list, and each Photo is
                        // rebuilt through its own Parcelable creator.
                        val size = it.readInt()
                        val list = ArrayList<Photo>(size)
                        for (i in 0 until size) {
                            list.add(parcelableCreator<Photo>().createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else it.readDouble() },
                parcel.let { if (it.readInt() == 0) null else it.readDouble() },
                parcel.let { if (it.readInt() == 0) null else it.readInt() })
        }

        override fun newArray(size: Int): Array<StyleVariant?> {
            return arrayOfNulls(size)
        }
    }


}
