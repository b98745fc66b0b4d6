/*
 * Models a homepage background image entry with small, medium and large asset lists, and derives
 * one URL by size preference; contentTypeId defaults to homepageTrunkBackgroundImage.
 */
package com.dalvobex.member.data.model.contentful.homepage.fenletra

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties("createdAt", "updatedAt", "revision")
data class HomepageTrunkBackgroundImage(
    @JsonProperty("content_type_id")
    val contentTypeId: String = "homepageTrunkBackgroundImage",
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("small_image")
    val smallImage: List<ContentfulAsset>?,
    @JsonProperty("medium_image")
    val mediumImage: List<ContentfulAsset>?,
    @JsonProperty("large_image")
    val largeImage: List<ContentfulAsset>?,
) {
    /**
     * Tries the first small asset, then medium, then large, and a null or empty list falls
     * through. For example, empty small and medium [a] gives a.secureUrl.
     */
    val secureUrl: String? get() = smallImage?.firstOrNull()?.secureUrl ?: mediumImage?.firstOrNull()?.secureUrl ?: largeImage?.firstOrNull()?.secureUrl
    /**
     * Both url and secureUrl are non-null on an asset, so this picks the same asset as secureUrl.
     */
    val url: String? get() = smallImage?.firstOrNull()?.url ?: mediumImage?.firstOrNull()?.url ?: largeImage?.firstOrNull()?.url
}
