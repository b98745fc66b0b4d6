/*
 * Models a product row for display: vendor and product names, plus a Price whose original price,
 * current price and markdown each sit in their own LiveData, and visibility flags for the whole
 * item and for the markdown badge. updateFromProduct formats a Product's amounts and hands a new
 * Price to bindPrice. bindPrice copies those values into the Price created at construction, so
 * observers of that Price keep receiving updates. Price can derive its markdown from the two
 * prices when none is given.
 */
package app.productvariant

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.dalvobex.member.data.model.items.Product
import app.util.CurrencyFormatter
import app.util.CurrencyUnit
import app.util.LocaleSource
import app.pricing.MarkdownCalculator
import rounding.roundDoubleToInt

class ProductItem(
    vendorName: String,
    productName: String,
    price: ProductItemFactory.Price
) {
    val vendorName = MutableLiveData(vendorName)
    val productName = MutableLiveData(productName)

    /**
     * Both flags start GONE, and only bindPrice with a non-null price shows the item.
     */
    val itemVisibility = MutableLiveData<Int>().apply { value = View.GONE }
    val markdownVisibility = MutableLiveData<Int>().apply { value = View.GONE }

    val price: ProductItemFactory.Price? = price

    fun setVendorName(name: String) {
        vendorName.value = name
    }

    fun setProductName(name: String) {
        productName.value = name
    }

    // Copies the given values into the current price's LiveData instead of replacing it.
    fun bindPrice(price: ProductItemFactory.Price?) {
        val currentPrice = this.price ?: return
        // A null price hides the item but leaves the stored values and markdownVisibility as they
        // were.
        if (price === null) {
            itemVisibility.value = View.GONE
        } else {
            currentPrice.originalPriceData.value = price.originalPriceValue
            currentPrice.currentPriceData.value = price.currentPriceValue
            currentPrice.markdownData.value = price.markdownValue
            itemVisibility.value = View.VISIBLE
            // A missing markdown counts as 0. For example, 25 shows the badge, while 0 or a
            // negative value hides it.
            if ((price.markdownValue ?: 0) > 0) {
                markdownVisibility.value = View.VISIBLE
            } else {
                markdownVisibility.value = View.GONE
            }
        }
    }

    fun updateFromProduct(product: Product) {
        // Missing names become empty strings.
        setVendorName(product.vendorName ?: "")
        setProductName(product.itemName ?: "")
        // The markdown falls back to 0 when the product has none, so the Price default that
        // computes it from the prices is not used here.
        bindPrice(
            ProductItemFactory.Price(
                CurrencyFormatter.formatAmountString(product.originalPriceValue, CurrencyUnit.CENT),
                CurrencyFormatter.formatBigDecimal(product.price, CurrencyUnit.CENT).toString(),
                product.currentMarkDown ?: 0
            )
        )
    }

    /**
     * Converts both numbers with toString and passes the markdown through, so createEmpty gives
     * prices "0" and "0" with markdown 0.
     */
    constructor(
        vendorName: String,
        productName: String,
        originalPrice: Number,
        currentPrice: Number,
        markdown: Int
    ) : this(
        vendorName,
        productName,
        ProductItemFactory.Price(originalPrice.toString(), currentPrice.toString(), markdown)
    )

    companion object ProductItemFactory {
        fun createEmpty(): ProductItem {
            return ProductItem("", "", 0, 0, 0)
        }

        class Price(
            originalPrice: String,
            currentPrice: String,
            markdown: Int = MarkdownCalculator.normalizeMarkdown(
                MarkdownCalculator.calculateMarkdown(
                    currentPrice.toDouble(),
                    originalPrice.toDouble()
                ).roundDoubleToInt()
            )
        ) {
            val originalPriceData = MutableLiveData<String?>(originalPrice)
            val currentPriceData = MutableLiveData<String?>(currentPrice)
            val markdownData = MutableLiveData<Int?>(markdown)

            val markdownValue: Int?
                get() = markdownData.value
            val originalPriceValue: String?
                get() = originalPriceData.value
            val currentPriceValue: String?
                get() = currentPriceData.value

            /**
             * Formats both prices to two decimals in the current locale, so 19.5 becomes "19.50",
             * or "19,50" where commas mark decimals. The markdown is computed from the unformatted
             * Doubles, so the formatting never has to be parsed back.
             */
            constructor(
                originalPrice: Double,
                currentPrice: Double
            ) : this(
                originalPrice.formatTwoDecimals(),
                currentPrice.formatTwoDecimals(),
                MarkdownCalculator.normalizeMarkdown(
                    MarkdownCalculator.calculateMarkdown(
                        currentPrice,
                        originalPrice
                    ).roundDoubleToInt()
                )
            )

            companion object {
                private fun Double.formatTwoDecimals(): String {
                    return String.format(LocaleSource.currentLocale(), "%.2f", this)
                }
            }
        }
    }
}
