/*
 * Holds an item a member made, with a note and creation and update times, and always passes
 * MEMBER_CREATED_ITEM to its parent. Its Parcel layout leaves out the entity type: id, photos
 * presence flag, count and Photos, note, then the two times as serialized objects. The parcel
 * constructor reads them back in that same order.
 */
package com.dalvobex.member.data.model.items

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.Photo
import org.joda.time.DateTime

data class MemberCreatedItem(
    @JsonProperty("id") override val id: String? = null,
    @JsonProperty("photos") override val photos: List<Photo>? = null,
    @JsonProperty("note") val note: String? = null,
    @JsonProperty("created_at") val createdAt: DateTime? = null,
    @JsonProperty("updated_at") val updatedAt: DateTime? = null
) : Item(EntityType.MEMBER_CREATED_ITEM, id, photos) {
    /**
     * The entity type is not read here, because the primary constructor supplies it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.run {
            if (readInt() == 0) {
                null
            } else {
                MutableList(readInt()) {
                    parcelableCreator<Photo>().createFromParcel(this)
                }
            }
        },
        parcel.readString(),
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        photos?.let { photos ->
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            photos.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(note)
        // createdAt comes before updatedAt here, matching the order of the two reads in the parcel
        // constructor.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<MemberCreatedItem> {
        override fun createFromParcel(parcel: Parcel): MemberCreatedItem {
            return MemberCreatedItem(parcel)
        }

        override fun newArray(size: Int): Array<MemberCreatedItem?> {
            return arrayOfNulls(size)
        }
    }
}
