/*
 * Registers a card with the vault through a single form POST.
 */
package com.dalvobex.member.data.network.api

import com.dalvobex.member.data.model.creditcard.VantivRegisterCardResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The card vault: a card number and security code are exchanged for a registration id, so that
 * the members API never sees the card number.
 */
interface VantivApi {
    @FormUrlEncoded
    @POST("paypage")
    suspend fun registerCard(
        @Field("paypageId") paypageId: String,
        @Field("accountNumber") cardNumber: String,
        @Field("cvv2") cvv: String
    ): VantivRegisterCardResponse

    /**
     * Supplies PAYPAGE_ID, so callers pass only the card number and security code.
     */
    suspend fun registerCardWithDefaults(cardNumber: String, cvv: String): VantivRegisterCardResponse =
        registerCard(PAYPAGE_ID, cardNumber, cvv)

    companion object {
        const val PAYPAGE_ID = "YOUR_PAYPAGE_ID"
    }
}
