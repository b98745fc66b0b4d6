/*
 * Holds a page call-to-action read by Jackson and builds its absolute link by joining a
 * build-dependent host to the relative url.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonProperty
import app.util.PhoneUtils

data class CallToAction(
    @JsonProperty("content_type_id")
    val contentTypeId: String = "pageCta",
    @JsonProperty("id")
    val id: String,
    @JsonProperty("button_text")
    val buttonText: String? = null,
    @JsonProperty("url")
    val url: String? = null
) {
    val formattedUrl: String get() = "https://www." + domain + this@CallToAction.url

    companion object {
        /**
         * The host is recomputed on each read.
         */
        val domain: String
            get() = if (PhoneUtils.isStagingBuild()) "stagingclub.com" else "dalvobex.com"
    }
}
