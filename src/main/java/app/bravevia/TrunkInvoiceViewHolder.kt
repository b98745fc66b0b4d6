/*
 * Extends the product row so it can also show invoice prices. bindBraveVia first binds the product
 * through the parent and then, if an invoice is present, redraws the price pair from the invoice's
 * original and invoice price strings. For the wrapper layouts both bindings resolve to the same
 * nested view, so the invoice values overwrite the product prices there. A percentage of zero
 * leaves only the original price visible.
 */
package app.bravevia

import android.graphics.Paint
import androidx.viewbinding.ViewBinding
import app.pricing.MarkdownCalculator
import app.databinding.ReturnItemBinding
import app.databinding.BraveViaCheckoutBinding
import app.databinding.BraveViaDeliveredBinding
import app.databinding.BraveViaFeedbackBinding
import app.databinding.BraveViaPreviewBinding
import app.databinding.BraveViaViewBinding2
import app.dialogs.ViewVisibility
import typeface.BrandonFonts
import app.util.CurrencyFormatter
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunk.Invoice
import com.dalvobex.member.data.model.trunk.BraveVia

open class TrunkInvoiceViewHolder(binding: ViewBinding) : BraveViaViewHolder(binding) {

    /**
     * Same mapping as the parent, except a plain BraveViaBinding yields null here, so invoice
     * prices are never drawn on it.
     */
    private val invoiceBinding = when (binding) {
        is BraveViaDeliveredBinding -> binding.braveViaView
        is BraveViaCheckoutBinding -> binding.braveViaView
        is BraveViaFeedbackBinding -> binding.braveVia
        is BraveViaViewBinding2 -> binding.braveViaView
        is ReturnItemBinding -> binding.braveViaView
        is BraveViaPreviewBinding -> binding.braveViaView
        else -> null
    }

    private fun bindInvoice(invoice: Invoice) {
        bindPrices(invoice.originalPrice, invoice.invoicePrice)
    }

    private fun bindPrices(originalPrice: String, invoicePrice: String) {
        val percentageOff = MarkdownCalculator.normalizeMarkdown(
                MarkdownCalculator.calculateMarkdown(
                        invoicePrice.toDouble(),
                        originalPrice.toDouble()
                ).toInt()
        )
        invoiceBinding?.run {
            braveViaPrice.text = root.context.getString(
                    R.string.trunk_item_price,
                    CurrencyFormatter.formatAmountString(originalPrice, currency)
            )
            BrandonFonts.applyBrandonFont(braveViaPrice)
            // Unlike the parent, the original price is shown unconditionally, since both strings
            // here are non-null.
            ViewVisibility.show(braveViaPrice)
            if (percentageOff != 0) {
                braveViaPriceReduced.text = braveViaPriceReduced.context.getString(
                        R.string.trunk_item_price_reduced,
                        CurrencyFormatter.formatAmountString(invoicePrice, currency),
                        percentageOff
                )
                ViewVisibility.show(braveViaPriceReduced)
                braveViaPrice.paintFlags = (Paint.STRIKE_THRU_TEXT_FLAG or (Paint.ANTI_ALIAS_FLAG))
            } else {
                BrandonFonts.applyBrandonBoldFont(braveViaPrice)
                braveViaPrice.paintFlags = Paint.ANTI_ALIAS_FLAG
                ViewVisibility.hide(braveViaPriceReduced)
            }
        }
    }

    open fun bindBraveVia(braveVia: BraveVia) {
        // super@ calls the parent's bind directly, so any override of bind in a subclass is
        // skipped here; the product is bound before the invoice so that the invoice prices win.
        braveVia.product?.run { super@TrunkInvoiceViewHolder.bind(this) }
        braveVia.invoice?.run { bindInvoice(this) }
    }
}
