/*
 * Request body for previewing a checkout, naming the sales order by string id and the line item
 * ids to keep, exchange or return, each list empty unless given.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckoutPreviewRequest(

    @JsonProperty("sales_order_id")
    val salesOrderId: String,

    @JsonProperty("keeping_line_item_ids")
    val keepingLineItemIds: List<Long> = listOf(),

    @JsonProperty("exchanging_line_item_ids")
    val exchangingLineItemIds: List<Long> = listOf(),

    @JsonProperty("returning_line_item_ids")
    val returningLineItemIds: List<Long> = listOf()
)
