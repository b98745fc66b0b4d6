/*
 * Describes an asset read from JSON and turns its possibly protocol-relative url into an absolute
 * one for image loading.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.CloudinaryImage

data class File(
    @JsonProperty("details")
    val details: FileInfo? = null,
    @JsonProperty("file_name")
    val fileName: String,
    @JsonProperty("url")
    val url: String,
    @JsonProperty("content_type")
    val contentType: String
) {
    val formattedUrl get() = if (url.startsWith("//")) "https:$url" else url
    val cloudinaryImage get() = CloudinaryImage(formattedUrl, null, null)
}
