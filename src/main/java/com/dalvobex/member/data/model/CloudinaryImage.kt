package com.dalvobex.member.data.model

import android.os.Parcelable
import com.dalvobex.member.util.CloudinaryTransformation
import app.util.LocaleSource
import kotlinx.parcelize.Parcelize

/**
 * Handles generating a Cloudinary URL. We fall back to the Cloudinary fetch URL if the base URL or
 * image URI is missing, or if the base URL does not point to a Cloudinary host.
 */
@Parcelize
data class CloudinaryImage(val fullUrl: String? = null, var baseUrl: String? = null,
                           var imageUri: String? = null): Parcelable {

    /**
     * Runs once at construction and may overwrite baseUrl and imageUri, which is why they are var.
     * A missing part, or a host without ".cloudinary.com", switches to the fetch URL, with fullUrl
     * as the image.
     */
    init {
        var useFetchUrl = baseUrl.isNullOrEmpty() || imageUri.isNullOrEmpty()

        if (!useFetchUrl) {
            useFetchUrl = !(baseUrl?.lowercase(LocaleSource.locale())?.contains(".cloudinary.com") == true)
        }

        if (useFetchUrl) {
            baseUrl = FETCH_BASE_URL
            imageUri = fullUrl
        }
    }

    fun getTransformedUrl(vararg transformations: CloudinaryTransformation): String {
        val transformationParams = StringBuilder().apply {
            if (transformations.isNotEmpty()) {
                // Concat URL into a single string with transformation separator - forward slash
                for (transformation in transformations) {
                    append(transformation.build())
                    // Every transformation ends with a slash, so WEBP_URL_PARAM joins as the last
                    // segment. For example, one transformation building "a" gives
                    // "<baseUrl>/a/<webp>/<imageUri>".
                    append("/") // allows chaining multiple transformations together
                }
            }

            // Apply webp image format transformation last
            append(WEBP_URL_PARAM)
        }

        // Apply URL template: base URL, transformations, image URI
        return String.format(LocaleSource.locale(), "%1\$s/%2\$s/%3\$s", baseUrl, transformationParams.toString(),
                imageUri)
    }

    companion object {
        private const val FETCH_BASE_URL = "https://res.cloudinary.com/example-cloud/image/fetch"
        private val WEBP_URL_PARAM = CloudinaryTransformation().webpFormat().build()
    }
}
