/*
 * Holds the card details sent when adding a credit card, with Jackson renaming
 * vantivPayPageRegistrationId to client_nonce_payment_token.
 */
package com.dalvobex.member.data.model.creditcard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Expiration month and year are plain strings, so the caller decides their formatting.
 */
data class AddCreditCardRequest(
    @JsonProperty("billing_zip_code")
    val zipCode: String,
    @JsonProperty("card_holder_name")
    val cardHolderName: String,
    @JsonProperty("client_nonce_payment_token")
    val vantivPayPageRegistrationId: String,
    @JsonProperty("expiration_month")
    val expirationMonth: String,
    @JsonProperty("expiration_year")
    val expirationYear: String,
)
