/*
 * Holds a checkout request body, written by Jackson under snake_case names, that sorts line item
 * ids into keep, exchange and return lists.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field has a default, so callers set only what applies, and unset lists serialize as empty
 * arrays.
 */
data class CheckoutsRequest(
    @JsonProperty("nordstrom_gift_cards")
    val nordstromGiftCards: List<NordstromGiftCard> = emptyList(),
    @JsonProperty("keeping_line_item_ids")
    val keepingLineItemIds: List<Long> = emptyList(),
    @JsonProperty("exchanging_line_item_ids")
    val exchangingLineItemIds: List<Long> = emptyList(),
    @JsonProperty("returning_line_item_ids")
    val returningLineItemIds: List<Long> = emptyList(),
    @JsonProperty("employee_number")
    val employeeNumber: String? = null,
    @JsonProperty("promo_code")
    val promoCode: String? = null
)
