/*
 * Carries an optional photo and note as a JSON request body, and also writes itself to an Android
 * Parcel by hand. writeToParcel and CREATOR must keep the same field order, with an int flag
 * marking whether photo data follows.
 */
package com.dalvobex.member.data.model.items.wardrobe

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.Photo

data class MemberWardrobeItemRequest(
    @JsonProperty("photos") val photo: Photo?,
    @JsonProperty("note") val note: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 or 0 tells createFromParcel whether Photo bytes follow, so a null photo is
        // not confused with the note string.
        photo?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
        dest.writeString(note)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberWardrobeItemRequest> =
            object : Parcelable.Creator<MemberWardrobeItemRequest> {
                override fun createFromParcel(source: Parcel): MemberWardrobeItemRequest =
                    MemberWardrobeItemRequest(
                        if (source.readInt() == 0) null else parcelableCreator<Photo>().createFromParcel(source),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<MemberWardrobeItemRequest?> =
                    arrayOfNulls(size)
            }
    }
}
