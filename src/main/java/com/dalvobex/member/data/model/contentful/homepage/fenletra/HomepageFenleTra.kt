package com.dalvobex.member.data.model.contentful.homepage.fenletra

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.member.GenderClothingPreference

/**
 * Jackson skips these entry metadata fields, and contentTypeId falls back to "homepageFenleTra"
 * when the payload omits it. secondaryCta is a var, so it can be replaced after parsing, which
 * also changes equals and hashCode.
 */
@JsonIgnoreProperties("createdAt", "updatedAt", "revision")
data class HomepageFenleTra constructor(
    @JsonProperty("content_type_id") val contentTypeId: String = "homepageFenleTra",
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,

    // Header
    @JsonProperty("description") val description: String?,
    @JsonProperty("description_link_cta") val descriptionLinkCta: HomepageFenleTraCTA?,

    // Card
    @JsonProperty("state") val state: TrunkState,
    @JsonProperty("is_lead") val isLead: Boolean?,
    @JsonProperty("has_cadence") val hasCadence: Boolean?,
    @JsonProperty("request_form_filled") val requestFormFilled: Boolean?,
    @JsonProperty("is_preview_coming_soon") val isPreviewComingSoon: Boolean?,
    @JsonProperty("clothing_preference") val clothingPreference: List<GenderClothingPreference>,

    @JsonProperty("background_image") val backgroundImage: HomepageTrunkBackgroundImage?,
    @JsonProperty("primary_cta") val primaryCta: HomepageFenleTraCTA?,
    @JsonProperty("secondary_cta") var secondaryCta: HomepageFenleTraCTA?
)
