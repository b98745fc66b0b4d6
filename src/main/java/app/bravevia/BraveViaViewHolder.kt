/*
 * Fills a product row's views from a Product. The constructor picks the inner item binding once
 * from whichever layout was passed in, bind sets the image, name, brand, color and size, and it
 * then hands off to bindPrice for the price pair. The currency field is read only when amounts are
 * formatted, so it must be set before bind. Each bind rewrites the text, font, paint flags and
 * visibility of both price views, so a recycled holder keeps nothing from its previous product.
 */
package app.bravevia

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import image.ImageLoader
import app.pricing.MarkdownCalculator
import app.databinding.ReturnItemBinding
import app.databinding.BraveViaBinding
import app.databinding.BraveViaCheckoutBinding
import app.databinding.BraveViaDeliveredBinding
import app.databinding.BraveViaFeedbackBinding
import app.databinding.BraveViaPreviewBinding
import app.databinding.BraveViaViewBinding2
import app.dialogs.ViewVisibility
import typeface.BrandonFonts
import app.util.CurrencyFormatter
import app.util.CurrencyUnit
import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.Product

open class BraveViaViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Read by every price format call; changing it does not alter text that is already bound.
     */
    var currency: CurrencyUnit = CurrencyUnit.DOLLAR
    /**
     * Wrapper layouts expose their nested item view, and BraveViaBinding is used as is. Any other
     * binding gives null, and bind then does nothing.
     */
    private val itemBinding = when (binding) {
        is BraveViaDeliveredBinding -> binding.braveViaView
        is BraveViaCheckoutBinding -> binding.braveViaView
        is BraveViaFeedbackBinding -> binding.braveVia
        is BraveViaViewBinding2 -> binding.braveViaView
        is ReturnItemBinding -> binding.braveViaView
        is BraveViaPreviewBinding -> binding.braveViaView
        is BraveViaBinding -> binding
        else -> null
    }

    open fun bind(product: Product) {
        itemBinding?.run {
            // Takes the first photo that has a non-null fullUrl, and is null when photos is null
            // or no photo has one.
            val imageURL = product.photos?.mapNotNull { photo ->
                photo.fullUrl
            }?.firstOrNull()
            ImageLoader(braveViaImage.imageView).load(imageURL)
            braveViaName.text = product.itemName
            braveViaBrand.text = product.vendorName
            braveViaColor.text = root.context.getString(R.string.trunk_item_color, product.swatch?.color)
            braveViaSize.text = root.context.getString(R.string.trunk_item_size, product.size)
            bindPrice(product)
        }
    }

    private fun bindPrice(trunkProduct: Product) {
        itemBinding?.run {
            // The original price text is set even when originalPriceValue is null, because in that
            // case the view is hidden just below.
            braveViaPrice.text = root.context.getString(
                    R.string.trunk_item_price,
                    CurrencyFormatter.formatAmountString(trunkProduct.originalPriceValue, currency)
            )
            BrandonFonts.applyBrandonFont(braveViaPrice)
            // A markdown is computed only when both prices are present; a missing price gives 0,
            // which takes the plain-price branch below.
            val percentageOff = if (trunkProduct.price != null && trunkProduct.originalPriceValue != null) {
                ViewVisibility.show(braveViaPrice)
                MarkdownCalculator.normalizeMarkdown(
                        MarkdownCalculator.calculateMarkdown(trunkProduct.price!!.toDouble(),
                                trunkProduct.originalPriceValue!!.toDouble()
                        ).toInt()
                )
            } else {
                ViewVisibility.hide(braveViaPrice)
                0
            }
            if (percentageOff != 0) {
                braveViaPriceReduced.text = braveViaPriceReduced.context.getString(
                        R.string.trunk_item_price_reduced,
                        CurrencyFormatter.formatBigDecimal(trunkProduct.price, currency),
                        percentageOff
                )
                ViewVisibility.show(braveViaPriceReduced)
                // Assigning paintFlags replaces all flags, so the plain ANTI_ALIAS_FLAG in the
                // else branch is what removes this strike-through when the view is reused.
                braveViaPrice.paintFlags = (Paint.STRIKE_THRU_TEXT_FLAG.or(Paint.ANTI_ALIAS_FLAG))
            } else {
                BrandonFonts.applyBrandonBoldFont(braveViaPrice)
                braveViaPrice.paintFlags = Paint.ANTI_ALIAS_FLAG
                ViewVisibility.hide(braveViaPriceReduced)
            }
        }
    }
}
