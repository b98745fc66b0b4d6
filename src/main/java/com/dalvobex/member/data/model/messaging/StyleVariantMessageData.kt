/*
 * Carries a style variant's photo URLs and item details, read from JSON by Jackson and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in constructor order
 * and createFromParcel reads them back in that same order, so both must change together.
 */
package com.dalvobex.member.data.model.messaging

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.CloudinaryImage

data class StyleVariantMessageData(
    @JsonProperty("full_photo_url") val fullPhotoUrl: String?,
    @JsonProperty("base_photo_url") val basePhotoUrl: String?,
    @JsonProperty("photo_url") val photoUrl: String?,
    @JsonProperty("id") val id: String?,
    @JsonProperty("item_name") val itemName: String?,
    @JsonProperty("vendor_name") val vendorName: String?
) : Parcelable {
    /**
     * Builds a new image object from the three URLs on every access; the result is not cached.
     */
    val cloudinaryImage: CloudinaryImage
        get() = CloudinaryImage(fullPhotoUrl, basePhotoUrl, photoUrl)

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fullPhotoUrl)
        out.writeString(basePhotoUrl)
        out.writeString(photoUrl)
        out.writeString(id)
        out.writeString(itemName)
        out.writeString(vendorName)
    }

    /**
     * Named CREATOR so Android finds it as the static field it needs when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<StyleVariantMessageData> {
        override fun createFromParcel(parcel: Parcel): StyleVariantMessageData {
            return StyleVariantMessageData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StyleVariantMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
