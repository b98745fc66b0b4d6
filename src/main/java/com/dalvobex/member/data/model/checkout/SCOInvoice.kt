/*
 * Holds one self-checkout invoice as read from JSON, with each field bound to its snake_case key
 * through Jackson annotations. It carries the invoice's line items, discounts and payment
 * transactions next to the amounts that the JSON supplies. Every field has a default, mostly null
 * and an empty list for discounts, so a key absent from the JSON leaves that default in place.
 * Amounts are kept as Long and the timestamps as raw strings.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The created_at key is skipped even though no field takes it, so it cannot fail on that key as an
 * unknown property, while other unmapped keys still follow the mapper's own settings.
 */
@JsonIgnoreProperties(value = ["created_at"])
data class SCOInvoice(
	@JsonProperty("id")
	val id: Long? = null,
	@JsonProperty("sales_order_id")
	val salesOrderId: Long? = null,
	@JsonProperty("line_items")
	val lineItems: List<LineItem>? = null,
	@JsonProperty("discounts")
	val discounts: List<Discount> = emptyList(),
	@JsonProperty("discount_percent")
	val discountPercent: Int? = null,
	@JsonProperty("discount_amount")
	val discountAmount: Long? = null,
	@JsonProperty("discount_reason")
	val discountReason: String? = null,
	@JsonProperty("discount_locked_at")
	val discountLockedAt: String? = null,
	@JsonProperty("self_checkout_payment_transactions")
	val paymentTransactions: List<SelfCheckoutPaymentTransaction>? = null,
	@JsonProperty("status")
	val status: String? = null,
	@JsonProperty("total_price")
	val totalPrice: Long? = null,
	@JsonProperty("total_price_with_item_level_discounts")
	val totalPriceWithItemLevelDiscounts: Long? = null,
	@JsonProperty("total_line_item_level_discounts")
	val totalLineItemLevelDiscounts: Long? = null,
	@JsonProperty("total_invoice_level_discounts")
	val totalInvoiceLevelDiscounts: Long? = null,
	@JsonProperty("total_tax")
	val totalTax: Long? = null,
	@JsonProperty("total_paid")
	val totalPaid: Long? = null,
	@JsonProperty("total_balance")
	val totalBalance: Long? = null,
	@JsonProperty("total_deposit")
	val totalDeposit: Long? = null,
	@JsonProperty("total_discount")
	val totalDiscount: Long? = null,
	@JsonProperty("total_adjustment")
	val totalAdjustment: Long? = null,
	@JsonProperty("total_trunk_value")
	val totalTrunkValue: Long? = null,
	@JsonProperty("total_exclusions")
	val totalExclusions: Long? = null,
	@JsonProperty("updated_at")
	val updatedAt: String? = null,
	@JsonProperty("delivered_at")
	val deliveredAt: String? = null,
	@JsonProperty("global_id")
	val globalId: String? = null,
	@JsonProperty("credit_card_id")
	val creditCardId: Long? = null
)
