/*
 * Backs an exchange screen for one delivered trunk item. It loads the item's style variant and the
 * sales order's availability, seeds the size and colour selection, turns the user's choice into an
 * exchange request, and reserves the exchange, posting progress codes to loadingStatus. The caller
 * sets extendedBraveVia, salesOrderId and trunkId first, then calls loadProductDetails,
 * prepareExchangeRequest and reserveExchange in that order. loadProductDetails writes braveViaId,
 * productDatabaseId, styleId and selectedExchangeItem, which the later steps read.
 */
package app.navigation3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import app.productvariant.ExchangeSelectionViewModel
import base.BaseViewModel
import com.dalvobex.member.data.model.exchanges.ExchangeProduct
import com.dalvobex.member.data.model.exchanges.ExchangeRequest
import com.dalvobex.member.data.model.exchanges.ExchangeType
import com.dalvobex.member.data.model.trunk.ExchangeItem
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ExchangesRepository
import repository.StyleVariantRepository
import swatches.ColorOption
import swatches.SizeOption

class ExchangesViewModel(
    private val styleVariantRepository: StyleVariantRepository,
    private val exchangesRepository: ExchangesRepository,
    private val log: Logger,
    trunksMemCacheProvider: Provider<TrunksMemCache>,
    trunkAvailabilityProvider: Provider<TrunkAvailabilityMemCache>
) : BaseViewModel(), NoTrunkStateOwner {

    /**
     * Builds an ExchangeItem from the trunk item's own product, passing its quantity as text and
     * taking size and database id from the product, which may be null.
     */
    companion object ExchangeItemFactory {

        // Exchange item built from the trunk item itself when none of the available items matches
        private fun buildExchangeItem(item: ExtendedBraveVia) = ExchangeItem(
            item.product,
            item.quantity.toString(),
            item.product?.size,
            item.product?.productDatabaseId
        )
    }

    /**
     * Copied from the trunk item's exchangeProductDatabaseId on each load; when non-null it takes
     * priority over productDatabaseId as the id findMatchingItem searches for.
     */
    private var braveViaId: String? = null

    private var productDatabaseId: String? = null

    /**
     * Baseline that buildExchangeTypes compares the user's size and colour against; set only when
     * a load finds a styles map, so otherwise it keeps the value from any earlier load.
     */
    private var selectedExchangeItem: ExchangeItem? = null

    /**
     * Must be assigned before loadProductDetails or prepareExchangeRequest runs;
     * updateDeliveredTrunkCache writes the reservation outcome back into it.
     */
    lateinit var extendedBraveVia: ExtendedBraveVia

    /**
     * Only ever set to true, in buildExchangeTypes, so isSizeExchangeOnly means something only
     * after prepareExchangeRequest.
     */
    private var sizeOnlyExchange = false
    var styleId: String? = null
    /**
     * The -1 values mark ids the caller has not set yet; productId is overwritten from the item's
     * shoppingCartItemId on each load.
     */
    var trunkId: Long = -1
    var salesOrderId: Long = -1
    var productId: Long = -1

    private val noTrunkStateHolder = NoTrunkStateHolder()
    val selectionState = ExchangeSelectionViewModel.empty()

    val selectedSize: SizeOption?
        get() = selectionState.selectedSize

    val selectedColor: ColorOption?
        get() = selectionState.selectedColor

    private val trunksMemCache: TrunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)

    private val trunkAvailabilityMemCache: TrunkAvailabilityMemCache = getOrCreateTag(TrunkAvailabilityMemCache::class, trunkAvailabilityProvider)

    val loadingStatus = MutableLiveData<Int>()

    /**
     * One instance is filled in place by prepareExchangeRequest and sent by reserveExchange;
     * callers can read it but not replace it.
     */
    var exchangeRequest: ExchangeRequest = ExchangeRequest()
        private set

    private fun getItemProduct(item: ExtendedBraveVia) = item.product

    /**
     * Looks for an item whose productDatabaseId equals braveViaId, or productDatabaseId when
     * braveViaId is null. Returns null for a null or empty map.
     */
    private fun findMatchingItem(stylesMap: Map<String, List<ExchangeItem>>?): ExchangeItem? {
        val targetId = braveViaId ?: productDatabaseId
        return stylesMap?.entries?.let {
            var item: ExchangeItem? = null
            // A match in a later style replaces one found in an earlier style
            for (style in it) {
                for (exchangeItem in style.value) {
                    if (exchangeItem.productDatabaseId == targetId) {
                        item = exchangeItem
                        break
                    }
                }
            }
            item
        }
    }

    private suspend fun updateDeliveredTrunkCache() {
        // If the trunk is found, the decision, comment and exchange product id stored for
        // productId are copied onto extendedBraveVia; with no matching feedback all three become
        // null, and with no trunk nothing changes.
        val deliveredTransient = trunksMemCache.getTrunk(trunkId, true, true)

        deliveredTransient?.let {
            val productFeedback = it.findProductFeedback(productId)
            extendedBraveVia.state = productFeedback?.decision
            extendedBraveVia.decisionComments = productFeedback?.comment
            extendedBraveVia.exchangeProductDatabaseId = productFeedback?.exchangeProductId
        }
    }

    private fun findFallbackExchangeItem(stylesMap: Map<String, List<ExchangeItem>>?): ExchangeItem? {
        var item = findMatchingItem(stylesMap)
        if (item == null) {
            // Falls back to the first item of the first style entry, so a non-empty map always
            // yields an item.
            item = stylesMap?.entries?.firstOrNull()?.value?.firstOrNull()
        }
        return item
    }

    private fun buildExchangeTypes(): List<ExchangeType> {
        val exchangeTypes = ArrayList<ExchangeType>()
        val item = extendedBraveVia
        val styleVariantId = item.product?.styleVariantId
        val size = item.product?.size
        // Example: the product is size M, variant A; the selected item is M, A; the user picks L,
        // A. The size differs, so this branch adds EXCHANGE_SIZE, and since A matches both
        // variants, no EXCHANGE_COLOR is added.
        if (selectedColor?.styleVariantId != getSelectedStyleVariantId() ||
            (selectedSize?.value != selectedExchangeItem?.size)
        ) {
            if ((selectedSize?.value != selectedExchangeItem?.size) ||
                (selectedSize?.value != size)
            ) {
                exchangeTypes.add(ExchangeType.EXCHANGE_SIZE)
            }
            if (selectedColor?.styleVariantId != getSelectedStyleVariantId() ||
                (selectedColor?.styleVariantId != styleVariantId)
            ) {
                exchangeTypes.add(ExchangeType.EXCHANGE_COLOR)
            }
        } else {
            // Reached when the chosen colour and size both equal the selected item's, including
            // when all of them are null; a colour change is still added if the selected item's
            // variant differs from the trunk product's.
            sizeOnlyExchange = true
            exchangeTypes.add(ExchangeType.EXCHANGE_SIZE)
            if (getSelectedStyleVariantId() != styleVariantId) {
                exchangeTypes.add(ExchangeType.EXCHANGE_COLOR)
            }
        }
        return exchangeTypes
    }

    private fun getSelectedStyleVariantId(): String? = selectedExchangeItem?.product?.styleVariantId
    fun isSizeExchangeOnly(): Boolean = sizeOnlyExchange

    fun loadProductDetails(): Job {
        return viewModelScope.launch {
            try {
                // loading
                loadingStatus.value = 2147483646

                // extendedBraveVia must be set before this runs. Otherwise the lateinit access
                // throws, and the exception is caught below and posted as the error status.
                val detail = extendedBraveVia
                braveViaId = detail.exchangeProductDatabaseId
                productDatabaseId = detail.product?.productDatabaseId
                // Later used by updateDeliveredTrunkCache to find this item's feedback in the
                // trunk.
                productId = detail.shoppingCartItemId

                val styleVariantResponse = withContext(Dispatchers.IO) {
                    detail.product?.styleVariantId?.let { styleVariantRepository.fetchStyleVariant(it) }
                }

                styleId = styleVariantResponse?.styleVariant?.styleId

                // Null when styleId is null or the order has no cached availability for that
                // style.
                val stylesMap = withContext(Dispatchers.IO) {
                    trunkAvailabilityMemCache.getTrunkAvailability(salesOrderId)?.availability?.styles?.get(styleId)
                }

                var exchangeItem = findFallbackExchangeItem(stylesMap)

                // With no candidate, the selection is cleared; if a map was still found but held
                // nothing, the next block builds the default from the trunk item itself.
                if (exchangeItem == null) {
                    selectionState.setSelectedItem(null)
                }

                if (stylesMap != null) {
                    val defaultExchangeItem =
                        exchangeItem ?: buildExchangeItem(detail)

                    // The same default becomes selectedExchangeItem, so later comparisons start
                    // from what the selection state was loaded with.
                    selectionState.load(stylesMap, defaultExchangeItem)

                    selectedExchangeItem = defaultExchangeItem
                }

                // loaded
                loadingStatus.value = 2147483645
            } catch (e: Exception) {
                log.debug("ExchangesViewModel: Error occurs in loadProductDetails()")
                // error
                loadingStatus.value = 2147483644
                log.logError(e)
            }
        }
    }

    fun onRetryClicked() {
        log.debug("ExchangesViewModel: onRetryClicked()")
        // Starts a fresh load; the returned job is not kept.
        loadProductDetails()
    }

    fun prepareExchangeRequest() {
        val productDetail = extendedBraveVia

        // Looks up the style's variant for the chosen colour, then the item of the chosen size;
        // null if any step, including the selection, is missing.
        val itemToExchange =
            trunkAvailabilityMemCache.getTrunkStyles()[styleId]?.let { styles ->
                styles[selectedColor?.styleVariantId]?.find { exchangeItemToFind ->
                    exchangeItemToFind.product?.size == selectedSize?.value
                }
            }

        exchangeRequest.apply {
            this.exchangeTypes = buildExchangeTypes()
            this.salesOrderId = this@ExchangesViewModel.salesOrderId

            // Set only when both the trunk product's UPC and the selected item's database id
            // exist; the selected item's style variant id goes with it.
            this.originalProduct = getItemProduct(productDetail)?.upc?.let { upc ->
                selectedExchangeItem?.productDatabaseId?.let { productDatabaseId ->
                    ExchangeProduct(productDatabaseId, upc, getSelectedStyleVariantId())
                }
            }

            // Built from the item found above, with no style variant id; null when no such item or
            // UPC exists.
            this.exchangeProduct = itemToExchange?.product?.upc?.let { upc ->
                itemToExchange.productDatabaseId?.let { productId ->
                    ExchangeProduct(productId, upc, null)
                }
            }
        }
    }

    fun reserveExchange(): Job {
        return viewModelScope.launch {
            try {
                // reserving
                loadingStatus.value = Int.MAX_VALUE

                // With no sales order id the reservation and cache refresh are skipped, yet the
                // collapsed state is still posted.
                exchangeRequest.salesOrderId?.let {
                    exchangesRepository.reserveExchange(it, exchangeRequest)
                    updateDeliveredTrunkCache()
                }

                loadingStatus.value = PanelStates.collapsedState()
            } catch (e: TrunksRepository.NoTrunkException) {
                // A missing trunk is reported through noTrunkState, and loadingStatus gets the
                // same code loadProductDetails posts after a successful load.
                clearErrors()
                loadingStatus.value = 2147483645
            } catch (e: Exception) {
                loadingStatus.value = PanelStates.expandedState()
                log.debug("ExchangesViewModel: Error occurs in reserveExchange()")
                log.logError(e)
            }
        }
    }

    fun clearErrors() {
        noTrunkStateHolder.reportNoTrunk()
    }

    override val noTrunkState: MutableLiveData<String> get() = noTrunkStateHolder.noTrunkState
}
