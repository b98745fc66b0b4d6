/*
 * Maps a self-checkout payment transaction to and from JSON through Jackson. It pairs the
 * transaction's summary totals with a list of SCOPayment entries for the individual payments.
 * Every field is nullable and defaults to null, so a partial payload still deserializes, and
 * consumers must handle null for any total, flag or list.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped on read rather than raising an error. The created_at and updated_at
 * keys are also listed as ignored, so they are neither bound when reading nor written when
 * serializing.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["created_at", "updated_at"])
data class SelfCheckoutPaymentTransaction(
        @JsonProperty("id")
        val id: Long? = null,

        @JsonProperty("customer_account_id")
        val customerAccountId: Long? = null,

        @JsonProperty("shipping_address_id")
        val shippingAddressId: Long? = null,

        @JsonProperty("origination_location_code")
        val originationLocationCode: Long? = null,

        @JsonProperty("type")
        val type: String? = null,

        @JsonProperty("total_subtotal")
        val totalSubtotal: Long? = null,

        @JsonProperty("total_tax_amount")
        val totalTaxAmount: Long? = null,

        @JsonProperty("total_payment_amount")
        val totalPaymentAmount: Long? = null,

        @JsonProperty("success")
        val success: Boolean? = null,

        @JsonProperty("caused_by_customer_return")
        val causedByCustomerReturn: String? = null,

        @JsonProperty("customer_return_id")
        val customerReturnId: Long? = null,

        @JsonProperty("caused_by_self_checkout")
        val causedBySelfCheckout: Boolean? = null,

        @JsonProperty("total_paid_with_credits")
        val totalPaidWithCredits: Long? = null,

        @JsonProperty("total_paid_with_credit_card")
        val totalPaidWithCreditCard: Long? = null,

        @JsonProperty("total_paid_with_home_try_on_fee")
        val totalPaidWithHomeTryOnFee: Long? = null,

        @JsonProperty("merchandise_total")
        val merchandiseTotal: Long? = null,

        @JsonProperty("total_discounts")
        val totalDiscounts: Long? = null,

        @JsonProperty("payments")
        val payments: List<SCOPayment>? = null
)
