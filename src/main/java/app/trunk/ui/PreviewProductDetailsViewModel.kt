/*
 * Backs a screen that shows one trunk item with its possible exchanges and style swaps.
 * loadProductDetails pulls the style variant, the trunk's cached availability and the style-swap
 * cart, then fills the public holders (productInfo, photoGallery, styleSwapState,
 * styleSwapSelections and others) and reports its phase through loadingProgress. swapProduct
 * builds a feedback request from the exchange item chosen during loading, posts it and publishes
 * the outcome in responseState. extendedBraveVia, braveViaId and trunkId must be assigned before
 * loading or before the first read of bluePills. IxveVik clicks store an event keyed by the same
 * trunk id and style key that the bluePills query reads.
 */
package app.trunk.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.flags.FeatureFlagClient
import app.logging.Logger
import app.pricing.MarkdownCalculator
import app.productvariant.DescriptionViewModel
import app.productvariant.ExchangeSelectionViewModel
import app.productvariant.ProductDescription
import app.productvariant.ProductItem
import app.productvariant.ProductItem.ProductItemFactory.Price
import app.productvariant.ProductLinkStore
import app.productvariant.PhotoGallery
import app.productvariant.SwapProductsViewModel
import app.util.CurrencyFormatter
import base.BaseViewModel
import ixvevik.IxveVikEvent
import com.dalvobex.member.data.db.TCDatabase
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.model.items.Product
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import com.dalvobex.member.data.model.items.stylevariant.StyleVariantResponse
import com.dalvobex.member.data.model.trunk.AvailabilityResponse
import com.dalvobex.member.data.model.trunk.ExchangeItem
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.account.MemberManager
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.FeedbackRepository
import repository.StyleSwapsRepository
import repository.StyleVariantRepository
import retrofit2.HttpException

class PreviewProductDetailsViewModel(
    context: Context,
    private val styleVariantRepository: StyleVariantRepository,
    private val feedbackRepository: FeedbackRepository,
    private val styleSwipesRepository: StyleSwapsRepository,
    private val memberManager: MemberManager,
    private val optimizelyManager: FeatureFlagClient,
    private val log: Logger,
    trunkAvailabilityProvider: Provider<TrunkAvailabilityMemCache>,
    trunksMemCacheProvider: Provider<TrunksMemCache>
) : BaseViewModel(), NoTrunkStateOwner {

    // PUBLIC PROPERTIES

    lateinit var extendedBraveVia: ExtendedBraveVia

    /**
     * -1 means unset. Callers must assign these and extendedBraveVia before loading, since the
     * lookups and blue pill query read them.
     */
    var braveViaId: Long = -1L
    var trunkId: Long = -1L

    /**
     * Holds the exchange item whose style, variant and size all match the trunk item, or null when
     * loading finds none.
     */
    val selectedItem = MutableLiveData<ExchangeItem>()

    /**
     * IN_TRUNK while the swap selection points at the trunk's own product; updateProductStatus
     * switches it to EXCHANGE otherwise.
     */
    val productStatus = MutableLiveData(ProductStatus.IN_TRUNK)

    /**
     * Null while a swap request is running; then SUCCESS or a failure state, so each swap attempt
     * starts from a cleared value.
     */
    val responseState = MutableLiveData<ResponseState>()

    val bluePills: LiveData<IxveVikEvent>
        get() = bluePillsLazy.value

    /**
     * Filled by loadStyleSwaps from the cached trunk; empty until the first load gets that far.
     */
    var shoppingCartGlobalId: String = ""

    val productLinks = MutableLiveData<List<ProductLink>>()

    val productInfo = ProductItem.createEmpty()
    val photoGallery = PhotoGallery.create()
    val styleSwapState = ExchangeSelectionViewModel.empty()
    val itemNoteHolder = DescriptionViewModel.createEmpty()
    val traitsHolder = ProductDescription.empty()
    val productLinksHolder = ProductLinkStore.empty()
    val styleSwapSelections = SwapProductsViewModel.createEmpty()
    /**
     * Takes distinct values at load start, on success and on failure; swapProduct writes its own
     * start value and then the success value again when it finishes.
     */
    val loadingProgress = MutableLiveData<Int>()

    val extendedItemId: Long
        get() = extendedBraveVia.shoppingCartItemId

    val size: String?
        get() = extendedBraveVia.product?.size

    val styleVariantId: String?
        get() = extendedBraveVia.product?.styleVariantId

    /**
     * True only when swap products are listed, swapDisabled is false and no blue pill event was
     * stored for this trunk item and style key.
     */
    val isSwapAvailable: Boolean
        get() = hasStyleSelections() && !swapDisabled && bluePills.value == null

    // PRIVATE PROPERTIES

    private val messageSource = NoTrunkStateHolder()

    override val noTrunkState: MutableLiveData<String>
        get() = messageSource.noTrunkState

    /**
     * Kept between steps of loadProductDetails so that updateStyleDetails can read it.
     */
    private var styleVariantResponse: StyleVariantResponse? = null

    private var availabilityResponse: AvailabilityResponse? = null

    /**
     * Copied from the trunk product during loading and compared by findMatchingExchangeItem, so it
     * must be set before pickExchangeItemFor runs.
     */
    private var productDatabaseId: String? = null

    /**
     * The exchange item passed to styleSwapState during loading; makeSwapRequest reads its
     * product, so a swap made before a load has finished sends a null product.
     */
    private var selectedExchangeItem: ExchangeItem? = null

    private val availabilityCache: TrunkAvailabilityMemCache =
        getOrCreateTag(TrunkAvailabilityMemCache::class, trunkAvailabilityProvider)
    private val trunksCache: TrunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)

    /**
     * The query runs once, on the first read of bluePills. It uses the braveViaId and style key
     * current at that moment, so both must be set before then, and later changes are not picked
     * up. Being lazy also lets it use database, which is initialized below it.
     */
    private val bluePillsLazy = lazy {
        database.dao().queryBluePills(braveViaId.toInt(), getStyleKey())
    }

    private val database = TCDatabase.getDatabase(context)

    /**
     * Starts true, so swapping counts as unavailable until loadStyleSwaps has decided otherwise.
     */
    private var swapDisabled: Boolean = true

    // PUBLIC FUNCTIONS

    fun reportMissingTrunk() {
        messageSource.reportNoTrunk()
    }

    fun isSameProduct(product: Product?): Boolean {
        // Compares by uuid, so two products that both lack a uuid also count as the same.
        return product?.uuid == extendedBraveVia.product?.uuid
    }

    fun updateProductStatus() {
        productStatus.value = when {
            // Matches by product id; if the selection and the trunk product both have no id, the
            // status is still IN_TRUNK.
            styleSwapState.selectedItem?.product?.id == extendedBraveVia.product?.id -> ProductStatus.IN_TRUNK
            else -> ProductStatus.EXCHANGE
        }
    }

    /**
     * Each step below feeds the next, and any exception from a repository, cache or loadStyleSwaps
     * stops the rest and lands in the failure branches.
     */
    fun loadProductDetails() = viewModelScope.launch {
        try {
            log.debug("PreviewProductDetailsViewModel: loadProductDetails()")

            loadingProgress.value = 2147483646
            // With no style variant id the fetch is skipped and the later style detail steps do
            // nothing.
            styleVariantResponse = styleVariantId?.let {
                styleVariantRepository.fetchStyleVariant(it)
            }

            val styleId = styleVariantResponse?.styleVariant?.styleId

            availabilityResponse = availabilityCache.getTrunkAvailability(braveViaId)

            // Looking For Style/Variant
            val styles = availabilityResponse?.availability?.styles
            // The availability map is nested: style id, then style variant id, then a list of
            // exchange items, from which the one with the trunk item's size is chosen.
            val styleExchanges = styles?.get(styleId)

            val sizeExchanges = styleExchanges?.get(styleVariantId)

            val selectedItem = sizeExchanges?.firstOrNull {
                it.product?.size == size
            }

            // The qualified name is needed because the local value above shadows the property.
            this@PreviewProductDetailsViewModel.selectedItem.value = selectedItem

            // Photos come from the selected exchange item, falling back to the trunk item
            val photos = this@PreviewProductDetailsViewModel.selectedItem.value?.product?.photos
                ?: extendedBraveVia.value.product?.photos
                ?: emptyList()
            // Falls back to an empty list, so the gallery is always reset, even when neither
            // source has photos.
            photoGallery.setPhotos(photos)

            // Vendor and product name come from the selected exchange item, falling back to the trunk item
            val product = this@PreviewProductDetailsViewModel.selectedItem.value?.product
                ?: extendedBraveVia.value.product

            product?.let {
                productInfo.setVendorName(it.vendorName ?: "")
                productInfo.setProductName(it.itemName ?: "")
            }

            // Runs after the names above, so names from the style variant override the ones just
            // taken from the exchange or trunk product.
            updateStyleDetails()

            productDatabaseId = extendedBraveVia.product?.productDatabaseId

            val styleExchangeList = styles?.get(styleId)

            // Returns null only when the style map is missing or empty, or when no entry matches
            // and the first list is empty.
            val exchangeItem = pickExchangeItemFor(styleExchangeList)

            if (exchangeItem == null) {
                styleSwapState.setSelectedItem(null)
            }

            styleExchangeList?.let {
                // When nothing was picked but the map exists, an exchange item built from the
                // trunk item is selected instead.
                val item = exchangeItem ?: createExchangeItem(extendedBraveVia)
                styleSwapState.load(
                    stylesMap = it,
                    selectedItem = item
                )
                selectedExchangeItem = item
            }

            itemNoteHolder.setDescription(extendedBraveVia.note?.text)

            // Throws when the trunk has no shoppingCartGlobalId, which sends the whole load to the
            // failure branch, even though the other details are already shown.
            loadStyleSwaps()

            loadingProgress.value = 2147483645
        } catch (e: TrunksRepository.NoTrunkException) {
            reportMissingTrunk()
            loadingProgress.value = 2147483644
        } catch (e: Exception) {
            loadingProgress.value = 2147483644
            log.debug("PreviewProductDetailsViewModel: Error occurs in loadProductDetails()")
            log.logError(e)
        }
    }

    fun onIxveVikClicked() = viewModelScope.launch {
        log.debug("PreviewProductDetailsViewModel: onIxveVikClicked()")
        trackIxveVikClicked()
        // The database insert runs on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO) {
            // The event uses braveViaId and this key, the same pair the bluePills query filters
            // on, so a stored click leaves bluePills with a non-null value and isSwapAvailable
            // false.
            val styleKey = getStyleKey()
            database.dao().insert(
                IxveVikEvent(
                    trunkId = braveViaId.toInt(),
                    itemStyleId = styleKey,
                    createdAtMillis = System.currentTimeMillis()
                )
            )
            log.debug("One more IxveVik is stored to the Database")
        }
    }

    fun onRetryClicked() {
        log.debug("PreviewProductDetailsViewModel: onRetryClicked()")
        // Starts a fresh load coroutine; any earlier one is not cancelled.
        loadProductDetails()
    }

    fun swapProduct() = viewModelScope.launch {
        log.debug("PreviewProductDetailsViewModel: swapProduct()")
        // Tracking happens before the request, so it is recorded even when the swap fails.
        trackStyleSwapped()
        try {
            // The outer finally resets loadingProgress on every path, including cancellation of
            // the coroutine.
            try {
                responseState.value = null
                loadingProgress.value = Int.MAX_VALUE
                val request = makeSwapRequest()
                feedbackRepository.swapPreviewProduct(extendedItemId, request)
                responseState.value = ResponseState.SUCCESS
            } catch (e: TrunksRepository.NoTrunkException) {
                reportMissingTrunk()
                responseState.value = ResponseState.FAILURE
            } catch (e: HttpException) {
                log.debug("PreviewProductDetailsViewModel: Http Error occurs in swapProduct()")
                log.logError(e)
                // HTTP errors are turned into a failure state by an extension brought into scope
                // from ResponseState; other errors map to plain FAILURE.
                responseState.value = with(ResponseState) { e.toFailureState() }
            } catch (e: Exception) {
                log.debug("PreviewProductDetailsViewModel: an Error occurs in swapProduct()")
                log.logError(e)
                responseState.value = ResponseState.FAILURE
            }
        } finally {
            loadingProgress.value = 2147483645
        }
    }


    // PRIVATE FUNCTIONS

    private fun getStyleKey(): String =
        extendedBraveVia.product?.styleId ?: extendedItemId.toString()

    /**
     * Reads the list set by loadStyleSwaps, so it is false before the first load completes.
     */
    private fun hasStyleSelections(): Boolean = styleSwapSelections.getSwapProducts().isNotEmpty()

    private fun pickExchangeItemFor(stylesMap: Map<String, List<ExchangeItem>>?): ExchangeItem? {

        var selectedExchangeItem = findMatchingExchangeItem(stylesMap)

        if (selectedExchangeItem == null) {
            // Falls back to the first item of the first style list; this is null when that list is
            // empty.
            selectedExchangeItem = stylesMap?.entries?.firstOrNull()?.value?.firstOrNull()
        }

        return selectedExchangeItem
    }

    // The first match of the last style list holding one wins
    private fun findMatchingExchangeItem(stylesMap: Map<String, List<ExchangeItem>>?): ExchangeItem? {
        var matchingItem: ExchangeItem? = null
        stylesMap?.entries?.forEach {
            for (exchangeItem in it.value) {
                if (exchangeItem.productDatabaseId == productDatabaseId) {
                    matchingItem = exchangeItem
                    break
                }
            }
        }
        return matchingItem
    }

    /**
     * Sent only when a member profile with an id is present; otherwise nothing is tracked.
     */
    private fun trackIxveVikClicked() {
        memberManager.memberProfile?.id?.let {
            optimizelyManager.trackEvent(
                "blue_pill_clicked",
                it
            )
        }
    }

    private fun trackStyleSwapped() {
        memberManager.memberProfile?.id?.let {
            optimizelyManager.trackEvent(
                "style_swapped",
                it
            )
        }
    }

    private fun updateInvoicePrice() {
        val invoice = extendedBraveVia.value.invoice
        invoice?.let {
            // The markdown is worked out from invoice and original prices, cut to an Int and then
            // normalized.
            val markdown = MarkdownCalculator.normalizeMarkdown(
                MarkdownCalculator.calculateMarkdown(
                    it.invoicePrice.toDouble(),
                    it.originalPrice.toDouble()
                ).toInt()
            )
            val price = Price(
                originalPrice = CurrencyFormatter.formatAmountString(it.originalPrice),
                currentPrice = CurrencyFormatter.formatAmountString(it.invoicePrice),
                markdown = markdown
            )
            productInfo.bindPrice(price)
        }
    }

    /**
     * The invoice price is bound first and is only replaced when the style variant has usable
     * prices.
     */
    private fun updateStyleDetails() {
        updateInvoicePrice()

        styleVariantResponse?.let { styleVariantResponse ->
            traitsHolder.setDescription(styleVariantResponse.traits?.description)
            traitsHolder.setDescriptionItems(styleVariantResponse.traits?.extendedDescriptions ?: emptyList())

            productLinksHolder.setLinks(styleVariantResponse.productLinks ?: emptyList())

            styleVariantResponse.styleVariant?.let { styleVariant ->
                productInfo.setVendorName(styleVariant.vendorName ?: "")
                productInfo.setProductName(styleVariant.itemName ?: "")
                // Both prices at exactly 0.0 count as no data and keep the invoice price; for
                // example 0.0 and 25.0 still bind a new price.
                val hasNoPriceData = styleVariant.originalPrice == 0.0 && styleVariant.retailPrice == 0.0
                if (styleVariant.originalPrice != null && styleVariant.retailPrice != null && !hasNoPriceData) {
                    productInfo.bindPrice(Price(styleVariant.originalPrice, styleVariant.retailPrice))
                }
            }
        }
    }

    private suspend fun fetchTrunkGlobalId(): String {
        // A missing trunk or a trunk without a global id both end in a thrown exception.
        return trunksCache.getTrunk(trunkId)?.shoppingCartGlobalId
            ?: throw Exception("shoppingCartGlobalId is null")
    }

    private suspend fun loadStyleSwaps() {
        shoppingCartGlobalId = fetchTrunkGlobalId()
        val styleSwapCart = styleSwipesRepository.fetchStyleSwapsCart(shoppingCartGlobalId)
        val cartNode = styleSwapCart?.let {
            // Finds the cart node of this trunk item; the product to swap and the history products
            // both come from it.
            with(StyleSwapsRepository) { styleSwapCart.findShoppingCartItem(extendedItemId) }
        }
        val productId = cartNode?.let { with(StyleSwapsRepository) { cartNode.swapItemProduct } }?.id
        val styleSwap = productId?.let {
            styleSwipesRepository.fetchStyleSwaps(
                productId,
                shoppingCartGlobalId
            )
        }
        val freeTrunkTryStyle =
            cartNode?.let { with(StyleSwapsRepository) { cartNode.historyProducts } }?.firstOrNull()
        // Swapping is disabled when there is no history product, or when that product's
        // legacyDatabaseId equals the current style key, meaning the item already has that style.
        swapDisabled = freeTrunkTryStyle == null || freeTrunkTryStyle.style.legacyDatabaseId == getStyleKey()

        val otherSwapProducts = (styleSwap?.let { with(StyleSwapsRepository) { styleSwap.similarOptions } }
            ?: emptyList()).filter { it.available }

        val products = if (freeTrunkTryStyle != null && !swapDisabled) {
            styleSwapSelections.confirmed.value = true
            // The history product leads and takes one slot, so at most five products are listed
            // either way; with seven similar options, one history product plus four of them are
            // shown.
            listOf(freeTrunkTryStyle) + otherSwapProducts.take(4)
        } else {
            // The flag tells the swap selections whether the list starts with the history product.
            styleSwapSelections.confirmed.value = false
            otherSwapProducts.take(5)
        }

        styleSwapSelections.setSwapProducts(products)
    }

    private suspend fun makeSwapRequest(): UpdateFeedbackRequest {
        // A missing trunk or order id falls back to 0, and the request is still built.
        val orderId = trunksCache.getTrunk(trunkId)?.diabloOrderId ?: 0L

        return FeedbackRequestBuilder.buildFeedbackRequest(
            selectedExchangeItem?.product,
            false,
            extendedItemId,
            orderId,
            styleSwapState
        )
    }

    enum class ProductStatus {
        IN_TRUNK,
        EXCHANGE
    }

    companion object {
        /**
         * The quantity is sent as text, and size and database id are copied from the trunk
         * product, so they are null when it has none.
         */
        private fun createExchangeItem(item: ExtendedBraveVia): ExchangeItem {
            return ExchangeItem(
                item.product,
                item.quantity.toString(),
                item.product?.size,
                item.product?.productDatabaseId
            )
        }
    }
}
