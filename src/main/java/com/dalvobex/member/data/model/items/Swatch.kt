/*
 * Pairs a color string with an optional photo read from JSON and carries both as a Parcelable. The
 * parcel holds the color, then a 0/1 flag, and the photo only when the flag is 1.
 */
package com.dalvobex.member.data.model.items

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.Photo

data class Swatch(
    @param:JsonProperty("color") val color : String?,
    @param:JsonProperty("photo") val photo : Photo?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.let {
            // createFromParcel reads this flag first, so a null photo costs a single 0 and is
            // restored as null.
            if (photo == null) it.writeInt(0)
            else {
                it.writeInt(1)
                photo.writeToParcel(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Swatch> {
        override fun createFromParcel(parcel: Parcel): Swatch {
            return Swatch(
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else parcelableCreator<Photo>().createFromParcel(it) }
            )
        }

        override fun newArray(size: Int): Array<Swatch?> {
            return arrayOfNulls(size)
        }
    }
}
