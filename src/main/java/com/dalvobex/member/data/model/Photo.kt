/*
 * Maps a photo's JSON fields through Jackson and turns them into a CloudinaryImage for URL
 * building.
 */
package com.dalvobex.member.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class Photo(
    @JsonProperty("full_photo_url") val fullUrl: String? = null,
    @JsonProperty("photo_base_url")  val baseUrl: String? = null,
    @JsonProperty("photo_file_name") val fileName: String? = null,
    @JsonProperty("default") val default: Boolean? = null,
    @JsonProperty("secondary") val secondary: Boolean? = null
) : Parcelable {
    /**
     * Built anew on each read, with fileName passed as the image URI.
     */
    val cloudinaryImage: CloudinaryImage
        get() = CloudinaryImage(fullUrl, baseUrl, fileName)
}
