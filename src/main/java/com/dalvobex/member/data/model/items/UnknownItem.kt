/*
 * Represents an item of entity type EntityType.UNKNOWN, keeping only the id and photos from JSON
 * and carrying them through a Parcel. writeToParcel and CREATOR write and read the same sequence:
 * the id, a null flag, the photo count, and then each photo.
 */
package com.dalvobex.member.data.model.items

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.Photo

data class UnknownItem (@param:JsonProperty("id") override val id : String?,
                        @param:JsonProperty("photos") override val photos : List<Photo>?)
    : Item(EntityType.UNKNOWN, id, photos), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.let {
            // A null list writes only 0, while a list of three writes 1, then 3, then three
            // photos. The reader rebuilds the list to that count, so an empty list comes back
            // empty rather than null.
            if (photos == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(photos.size)
                photos.map { photo -> photo.writeToParcel(parcel, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UnknownItem> {
        override fun createFromParcel(parcel: Parcel): UnknownItem {
            return UnknownItem(
                parcel.readString(),
                parcel.let {
                    if (it.readInt() == 0) null
                    else {
                        val size = it.readInt()
                        val list = ArrayList<Photo>(size)
                        for (i in 0 until size) {
                            list.add(parcelableCreator<Photo>().createFromParcel(parcel))
                        }
                        list
                    }
                })
        }

        override fun newArray(size: Int): Array<UnknownItem?> {
            return arrayOfNulls(size)
        }
    }
}
