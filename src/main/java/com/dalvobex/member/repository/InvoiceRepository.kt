/*
 * Wraps members API calls for an order's totals, invoice and payment card. calculateTotals runs
 * its request through ResponseHandler.onFailure and passes mapDiscountError as the HttpError
 * handler, so known discount and promo error codes reach callers as typed exceptions. The invoice
 * and card calls go straight to the API with no error mapping.
 */
package com.dalvobex.member.repository

import app.network.response.ResponseHandler
import com.dalvobex.member.data.model.checkout.WrapperSCOInvoice
import com.dalvobex.member.data.model.creditcard.UpdateCreditCardRequest
import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.trunk.CalculateTotals
import com.dalvobex.member.data.model.trunk.CalculateTotalsRequest
import com.dalvobex.member.data.network.api.MembersApi

class InvoiceRepository(private val membersApi: MembersApi) {

    suspend fun calculateTotals(salesOrderId: Long, request: CalculateTotalsRequest) =
        ResponseHandler.onFailure({
            membersApi.calculateTotals(salesOrderId, request)
        }, { httpError: HttpError -> mapDiscountError(httpError) })

    suspend fun getOrderInvoice(salesOrderId: Long): WrapperSCOInvoice? =
        membersApi.getOrderInvoice(salesOrderId)

    suspend fun updateCreditCard(salesOrderId: Long, creditCardId: Long) =
        membersApi.updateCreditCard(salesOrderId, UpdateCreditCardRequest(creditCardId))

    // Turns known employee discount error codes into typed exceptions; other errors pass through.
    private fun mapDiscountError(httpError: HttpError) {
        // An error code that matches none of these strings falls out of the when, which has no
        // else branch, so the function returns without throwing.
        when (httpError.detailedError.errorCode) {
            "employee_discount_does_not_exist_for_employee_number" -> throw EmployeeDiscountNotFound()
            "must_use_nordstrom_card_to_apply_an_employee_discount" -> throw EmployeeDiscountNoNordstromCard()
            "promo_code_not_found" -> throw PromoCodeNotFound()
        }
    }

    class InvoiceNotFoundException : Exception()
    class EmployeeDiscountNotFound : Exception()
    class EmployeeDiscountNoNordstromCard : Exception()
    class PromoCodeNotFound : Exception()

    companion object
}
