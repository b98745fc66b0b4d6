/*
 * Wraps the members and Vantiv APIs for card registration, saved-card management and checkout.
 * Card details go to Vantiv first, and its pay-page registration ID or error code decides whether
 * a String comes back or one of the three nested exceptions is thrown. Saved-card and
 * checkout-preview calls pass their responses to requireSuccessful and return nothing, while
 * checkouts returns a parsed CheckoutsResponse. The class keeps no state beyond the two API
 * clients.
 */
package com.dalvobex.member.repository

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.dalvobex.member.data.model.checkout.CheckoutPreviewRequest
import com.dalvobex.member.data.model.checkout.CheckoutsRequest
import com.dalvobex.member.data.model.checkout.CheckoutsResponse
import com.dalvobex.member.data.model.creditcard.AddCreditCardRequest
import com.dalvobex.member.data.model.creditcard.CreditCard
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.data.network.api.VantivApi
import app.network.interceptor.requireSuccessful
import app.network.response.ResponseErrorParser.toRawJson

class PaymentRepository(
    private val membersApi: MembersApi,
    private val vantivApi: VantivApi
) {
    class CvvInvalidException : Exception()
    class CardInvalidException : Exception()
    class UnknownErrorException : Exception()

    suspend fun getVantivPayPageRegistrationId(cardNumber: String, cvv: String): String {
        val result = vantivApi.registerCardWithDefaults(cardNumber, cvv)

        /**
         * A present registration ID wins even when an error code is set; with a null ID, code 882
         * throws CvvInvalidException, and a null or unlisted code such as 870 throws
         * UnknownErrorException.
         */
        return result.payPageRegistrationId ?: when (result.errorCode?.toInt()) {
            871, 872, 873, 874 -> throw CardInvalidException()
            881, 882, 883 -> throw CvvInvalidException()
            else -> throw UnknownErrorException()
        }
    }

    /**
     * A null card list from the API becomes an empty list.
     */
    suspend fun getCreditCards(): List<CreditCard> = membersApi.getCreditCards().creditCards.orEmpty()

    suspend fun addCreditCard(addCreditCardRequest: AddCreditCardRequest) {
        requireSuccessful(membersApi.addCreditCard(addCreditCardRequest))
    }

    suspend fun deleteCreditCard(creditCardId: Long) {
        requireSuccessful(membersApi.deleteCreditCard(creditCardId))
    }

    suspend fun checkoutPreview(salesOrderId: Long, requestBody: CheckoutPreviewRequest) {
        requireSuccessful(membersApi.checkoutPreview(salesOrderId, requestBody))
    }

    suspend fun checkouts(salesOrderId: Long, requestBody: CheckoutsRequest): CheckoutsResponse {
        val results = membersApi.checkouts(salesOrderId, requestBody)

        if (results.body() != null) {
            return results.body()!!
        } else {
            // Without a body, the checkout response is read from the raw JSON of the response.
            val mapper = ObjectMapper().registerKotlinModule()
            // A new mapper is built on each call, and the Kotlin module lets Jackson bind through
            // Kotlin constructors when reading the tree into CheckoutsResponse.
            val jsonNode: JsonNode = mapper.readTree(results.toRawJson())
            return mapper.readValue(
                mapper.treeAsTokens(jsonNode),
                object : TypeReference<CheckoutsResponse>() {}
            )
        }
    }
}
