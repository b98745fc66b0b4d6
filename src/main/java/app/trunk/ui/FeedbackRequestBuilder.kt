/*
 * Builds an UpdateFeedbackRequest that records a DONT_SEND decision for a cart item along with
 * what the member changed. A style swap reports only swap_style. Otherwise the original product's
 * colour and size are compared with the selection held by inputs, and swap_color or swap_size is
 * added for each one that differs.
 */
package app.trunk.ui

import app.productvariant.ExchangeSelectionViewModel
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.model.items.Product

object FeedbackRequestBuilder {
    fun buildFeedbackRequest(
        product: Product?,
        isSwap: Boolean,
        shoppingCartItemId: Long,
        sourceId: Long,
        inputs: ExchangeSelectionViewModel,
    ): UpdateFeedbackRequest {
        // mutableSetOf keeps insertion order and cannot hold duplicates.
        val mutationTypes = mutableSetOf<String>()
        if (isSwap) {
            mutationTypes.add("swap_style")
        } else {
            // The comparisons are null-safe. Example: the same colour with a different size gives
            // only swap_size. If nothing differs, the feedback set is empty.
            if (product?.swatch?.color != inputs.selectedItem?.product?.swatch?.color) {
                mutationTypes.add("swap_color")
            }
            if (product?.size != inputs.selectedItem?.size) {
                mutationTypes.add("swap_size")
            }
        }

        // Every mutation type is sent with an empty detail set
        val mutations = mutableMapOf<String, Set<String>>()
        for (mutationType in mutationTypes) {
            mutations[mutationType] = setOf()
        }

        // Missing product or selection fields are sent as empty strings. swapReason is
        // "similar_styles" only for a style swap.
        return UpdateFeedbackRequest(
            decision = BraveViaDecision.DONT_SEND,
            productUpc = product?.upc ?: "",
            shoppingCartItemId = shoppingCartItemId,
            styleVariantId = product?.styleVariantId ?: "",
            sourceId = sourceId,
            source = "digital_trunk",
            feedbacks = mutationTypes,
            actionableFeedbacks = mutations,
            swapProductUUID = inputs.selectedItem?.product?.uuid ?: "",
            swapReason = if (isSwap) {
                "similar_styles"
            } else {
                ""
            },
        )
    }
}
