/*
 * Holds a link's type, URL, text and description from JSON and moves them through a Parcel as four
 * strings. writeToParcel and createFromParcel must keep the same field order. Because every field
 * is a String, swapping two of them would not raise an error; the values would simply land in the
 * wrong fields.
 */
package com.dalvobex.member.data.model.items.stylevariant

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ProductLink(
        @JsonProperty("link_type") val linkType: String? = null,
        @JsonProperty("link_url") val url: String? = null,
        @JsonProperty("link_text") val text: String? = null,
        @JsonProperty("description") val description: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so each field passes through as null without a presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(linkType)
        writeString(url)
        writeString(text)
        writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductLink> = object : Parcelable.Creator<ProductLink> {

            override fun createFromParcel(parcel: Parcel): ProductLink = with(parcel) {
                return ProductLink(
                        readString(),
                        readString(),
                        readString(),
                        readString()
                )

            }

            override fun newArray(size: Int): Array<ProductLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
