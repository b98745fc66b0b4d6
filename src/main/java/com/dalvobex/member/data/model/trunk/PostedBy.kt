/*
 * Carries a nullable id and a nullable type, mapped from JSON by their JsonProperty names and
 * passed between Android components as a Parcelable.
 */
package com.dalvobex.member.data.model.trunk

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class PostedBy (
    @JsonProperty("id") val id: String?,
    @JsonProperty("type") val type: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id then type, and the Parcel constructor reads them back in that same order. A null
     * string comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PostedBy> {
        override fun createFromParcel(parcel: Parcel): PostedBy {
            return PostedBy(parcel)
        }

        override fun newArray(size: Int): Array<PostedBy?> {
            return arrayOfNulls(size)
        }
    }

}
