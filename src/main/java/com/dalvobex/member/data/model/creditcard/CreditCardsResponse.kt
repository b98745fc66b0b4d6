/*
 * Wrapper for the credit_cards JSON array of CreditCard records, which may be null.
 */
package com.dalvobex.member.data.model.creditcard

import com.fasterxml.jackson.annotation.JsonProperty

data class CreditCardsResponse (

        @JsonProperty("credit_cards")
        val creditCards: List<CreditCard>?
)
