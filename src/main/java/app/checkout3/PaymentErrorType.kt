/*
 * Maps checkout and invoice error code strings to a fixed set of error kinds, and turns each kind
 * into a DecisionDialog for the user. A caller first resolves a code with fromErrorCode, then
 * calls buildErrorDialog from a Fragment. That Fragment must be attached, because the dialog is
 * built with requireContext and string resources. A code that matches no constant falls through to
 * Unhandled and a generic message.
 */
package app.checkout3

import androidx.fragment.app.Fragment
import app.dialogs.DecisionDialog
import app.util.IntentHelper
import com.dalvobex.member.R

/**
 * Matching is exact and case-sensitive; if two constants shared a code, the one declared first
 * would win.
 */
enum class PaymentErrorType(private val errorCode: String) {
  ExchangeItemOutOfStock("exchange_item__out_of_stock"),
  ExchangeItemAddFailure("exchange_item__add_failure"),
  ExchangeFailure("members_api__checkout_sales_order__exchange_failure"),
  ExchangeInvalidCard("exchange_cart__invalid_card"),
  CheckoutPaymentFailure("checkout_svc__attempt_payment__payment_failed"),
  CheckoutTooManyAttempts("checkout_svc__attempt_payment__too_many_failures"),
  BillInvoicePaymentAmountError("bill_invoice__payment_amount_error"),
  BillInvoiceInvoiceBillingFailed("bill_invoice__invoice_billing_failed"),
  BillInvoicePaymentFailed("bill_invoice__payment_failed"),
  InvoiceUpdateFailed("create_order_update_credit_card_for_invoice.perform.update_failed"),
  InvoiceIsClosed("create_order_update_credit_card_for_invoice.perform.invoice_closed"),
  ConfirmPreviewCardAVSFailure("confirm_preview__card_avs_failure"),
  ConfirmPreviewCardDeclined("confirm_preview__card_declined"),
  /**
   * Unhandled is also the fallback for unknown codes. A null argument does not equal the string
   * "null", so null reaches Unhandled through the final return instead.
   */
  Unhandled("null");

  companion object {
    /**
     * Scans the constants in declaration order and returns the first match; for example,
     * "confirm_preview__card_declined" gives ConfirmPreviewCardDeclined, while an unknown code or
     * null gives Unhandled.
     */
    fun fromErrorCode(errorCode: String?): PaymentErrorType {
      values().forEach { type ->
        if (errorCode == type.errorCode) {
          return type
        }
      }
      return Unhandled
    }

    fun Fragment.buildErrorDialog(error: PaymentErrorType): DecisionDialog =
        DecisionDialog(requireContext()).apply {
          // The when covers every constant with no else, so adding a constant fails compilation
          // until it is given a branch here.
          when (error) {
            ExchangeFailure, ExchangeInvalidCard, CheckoutPaymentFailure -> {
              title = getString(R.string.payment_failure)
              setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(getString(R.string.okay)))
            }

            ExchangeItemOutOfStock, ExchangeItemAddFailure -> {
              title = getString(R.string.out_of_stock)
              description = getString(R.string.out_of_stock_description)
              setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(getString(R.string.okay)))
            }

            CheckoutTooManyAttempts -> {
              title = getString(R.string.sorry_something_went_wrong)
              description = getString(R.string.process_payment_failure_service_reach_out)

              // The call and email actions resolve the activity, the context and the contact
              // strings only when tapped, so the Fragment must still be attached at that moment.
              setFirstDecisionButton(
                  DecisionDialog.SimpleDialogButton(getString(R.string.call), false) {
                    IntentHelper.dialPhone(requireActivity(), getString(R.string.contact_phone))
                  })

              setSecondDecisionButton(
                  DecisionDialog.SimpleDialogButton(getString(R.string.email), false) {
                    IntentHelper.sendEmail(requireContext(), getString(R.string.contact_email))
                  })
              setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(getString(R.string.close)))
            }

            BillInvoicePaymentAmountError -> {
              title = getString(R.string.good_news)
              description = getString(R.string.items_on_sale)
            }

            BillInvoiceInvoiceBillingFailed -> {
              title = getString(R.string.oops)
              description = getString(R.string.service_will_reach_out)
              setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(getString(R.string.got_it)))
            }

            // Generic Error Handling
            BillInvoicePaymentFailed,
            InvoiceUpdateFailed, InvoiceIsClosed,
            ConfirmPreviewCardAVSFailure, ConfirmPreviewCardDeclined,
            Unhandled,
                -> {
              title = getString(R.string.oops)
              description = getString(R.string.something_went_wrong)
            }
          }
        }
  }
}
