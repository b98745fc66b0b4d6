/*
 * Models a checkout record that Jackson reads from JSON. It sorts a sales order's line item ids
 * into kept, exchanged and returned lists, alongside optional exchange, payment attempt and
 * success data.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson skips these timestamp keys instead of failing on them, since no property maps them.
 */
@JsonIgnoreProperties(
    "created_at",
    "updated_at"
)
/**
 * Every property has a default, so any may be omitted; lists start empty and the rest start null.
 */
data class Checkout(
    @JsonProperty("id")
    val id: Long? = null,

    @JsonProperty("member_id")
    val memberId: Long? = null,

    @JsonProperty("sales_order_id")
    val salesOrderId: Long? = null,

    @JsonProperty("keeping_line_item_ids")
    val keepingLineItemIds: List<Long> = listOf(),

    @JsonProperty("exchanging_line_item_ids")
    val exchangingLineItemIds: List<Long> = listOf(),

    @JsonProperty("returning_line_item_ids")
    val returningLineItemIds: List<Long> = listOf(),

    @JsonProperty("exchange")
    val exchange: Exchange? = null,

    @JsonProperty("payment_attempt")
    val paymentAttempt: PaymentAttempt? = null,

    @JsonProperty("success")
    val success: Boolean? = null,
)
