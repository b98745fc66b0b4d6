/*
 * Request body carrying only the credit_card_id of the card to update.
 */
package com.dalvobex.member.data.model.creditcard

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateCreditCardRequest (
        @JsonProperty("credit_card_id")
        val creditCardId: Long
)
