/*
 * Models one payment entry for Jackson JSON mapping. Each field is bound to a snake_case key and
 * stays null when the payload leaves it out.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.creditcard.CreditCard

/**
 * Every field is nullable with a default, so Jackson can build an instance from a payload that
 * omits any of them, including the nested card objects.
 */
data class SCOPayment(
        @JsonProperty("id")
        val id: Long? = null,

        @JsonProperty("payment_type")
        val paymentType: String? = null,

        @JsonProperty("payment_type_id")
        val paymentTypeId: Long? = null,

        @JsonProperty("amount")
        val amount: Long? = null,

        @JsonProperty("credit_card")
        val creditCard: CreditCard? = null,

        @JsonProperty("nordstrom_gift_card")
        val nordstromGiftCard: NordstromGiftCard? = null
)
