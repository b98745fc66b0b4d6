/*
 * Holds one trunk record as Jackson maps it from snake_case JSON keys, and finds an item's
 * feedback in the preview round or the try-on round by shopping cart item ID.
 */
package com.dalvobex.member.data.model.trunk

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.checkout.Checkout
import com.dalvobex.member.data.model.feedback.ProductFeedback
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.data.model.trunk.preview.TrunkFeedback
import org.joda.time.DateTime

/**
 * Every property defaults to null except homeTryOnFeeApplies, which defaults to false, so a
 * payload lacking any key still builds and callers must null-check the rest.
 */
data class Trunk(
    @JsonProperty("diablo_order_id")
    val diabloOrderId: Long? = null,
    @JsonProperty("checked_out")
    val checkedOut: Boolean? = null,
    @JsonProperty("shopping_cart_id")
    val shoppingCartId: Long? = null,
    @JsonProperty("shopping_cart_global_id")
    val shoppingCartGlobalId: String? = null,
    @JsonProperty("sales_order_id")
    val salesOrderId: Long? = null,
    @JsonProperty("state")
    val trunkState: TrunkState? = null,
    @JsonProperty("trunk_items")
    val trunkItems: List<BraveVia>? = null,
    @JsonProperty("outfits")
    val outfits: List<Outfit>? = null,
    @JsonProperty("maximum_trunk_item_count")
    val itemsLimit: Int? = null,
    @JsonProperty("stylist_notes")
    val stylistNotes: String? = null,
    @JsonProperty("order_feedback_token")
    val feedbackToken: String? = null,
    @JsonProperty("order_feedback_given")
    val feedbackReceived: Boolean? = null,
    @JsonProperty("created_at")
    val createdAt: DateTime? = null,
    @JsonProperty("expires_at")
    val previewExpiration: DateTime? = null,
    @JsonProperty("try_on_feedback")
    val tryOnFeedback: TrunkFeedback? = null,
    @JsonProperty("preview_feedback")
    val previewFeedback: TrunkFeedback? = null,
    @JsonProperty("checkouts")
    val checkouts: List<Checkout>? = null,
    @JsonProperty("home_try_on_fee_applies")
    val homeTryOnFeeApplies: Boolean = false
) {
    /**
     * Safe calls stop at a null previewFeedback or a null list, and find keeps the first match, so
     * ID 42 with no such entry returns null.
     */
    fun findPreviewFeedback(shoppingCartItemId: Long): ProductFeedback? {
        return previewFeedback?.productFeedbacks?.find { it.shoppingCartItemId == shoppingCartItemId }
    }

    /**
     * Same search over tryOnFeedback only; previewFeedback is never consulted here, so the two
     * rounds' feedback for one item stays separate.
     */
    fun findProductFeedback(shoppingCartItemId: Long): ProductFeedback? {
        return tryOnFeedback?.productFeedbacks?.find { it.shoppingCartItemId == shoppingCartItemId }
    }
}
