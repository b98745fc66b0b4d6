/*
 * Loads the details of a proposed style swap and submits the swap as a feedback update.
 * loadProductDetails resolves the swap preview for styleId, then fetches its availability and
 * style variant and fills the price, photo, size, trait and link holders that the view observes.
 * It stores the chosen ExchangeItem, and swapProduct later reads it with sizeSelector to build the
 * request. Callers must set trunkId, feedbackId and styleId before calling either method. Both
 * methods report progress through loadingState and results through swapStatusLiveData or
 * noTrunkState.
 */
package app.dashboard.swap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import com.dalvobex.member.data.model.items.stylevariant.StyleVariantResponse
import com.dalvobex.member.data.model.trunk.ExchangeItem
import com.dalvobex.member.data.model.trunk.ProductAvailability
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.util.account.MemberManager

import repository.FeedbackRepository
import repository.StyleSwapsRepository
import repository.StyleSwapsRepository.Companion.graphQlDatabaseId
import repository.StyleSwapsRepository.Companion.restDatabaseId
import repository.StyleSwapsRepository.Companion.swapSize
import repository.StyleSwapsRepository.Companion.swapStyleId
import repository.StyleVariantRepository
import repository.TrunkAvailabilityRepository
import app.trunk.ui.FeedbackRequestBuilder
import app.productvariant.ExchangeSelectionViewModel
import app.productvariant.ProductDescription
import app.productvariant.PhotoGallery
import app.productvariant.ProductItem
import app.productvariant.ProductItem.ProductItemFactory.Price
import app.productvariant.ProductLinkStore
import app.trunks.OperationResult
import app.logging.Logger
import app.flags.FeatureFlagClient
import app.di.Provider
import app.util.CurrencyFormatter
import base.BaseViewModel
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner

import kotlinx.coroutines.launch

class SwapDetailsViewModel(private val log: Logger,
                           private val styleVariantRepository: StyleVariantRepository,
                           private val trunkAvailabilityDataRepository: TrunkAvailabilityRepository,
                           private val styleSwapsRepository: StyleSwapsRepository,
                           private val feedbackRepository: FeedbackRepository,
                           trunksMemCacheProvider: Provider<TrunksMemCache>,
                           private val memberManager: MemberManager,
                           private val optimizelyManager: FeatureFlagClient) : BaseViewModel(),  NoTrunkStateOwner {
    /**
     * Set by loadProductDetails and read again in the same pass to find the exchange item and fill
     * the size selector.
     */
    private var availability: ProductAvailability? = null
    private var styleVariantResponse: StyleVariantResponse? = null
    /**
     * Assigned only when the availability styles map has an entry for the swap style, so it stays
     * null when the load failed before that step.
     */
    private var swapItem: ExchangeItem? = null
    private val noTrunkStateTracker = NoTrunkStateHolder()
    /**
     * The cache is fetched through getOrCreateTag, so repeated lookups for the TrunksMemCache key
     * reuse one tagged instance.
     */
    private val trunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)

    val priceState = ProductItem.createEmpty()
    val productImages = PhotoGallery.create()
    val sizeSelector = ExchangeSelectionViewModel.empty()
    val traitsState = ProductDescription.empty()
    val productLinkState = ProductLinkStore.empty()

    val loadingState = MutableLiveData<Int>()

    /**
     * Callers assign these three values before loading or swapping; makeRequest reads trunkId and
     * feedbackId at request time, not at construction.
     */
    var trunkId: Long = -1L
    var feedbackId: Long = -1L
    var styleId: String = ""

    private val swapItemLiveData = MutableLiveData<ExchangeItem>()
    val swapStatusLiveData = MutableLiveData<OperationResult>()
    var productLinksLiveData = MutableLiveData<List<ProductLink>>()
        private set

    /**
     * The exception is caught in swapProduct, which then reports the no-trunk state.
     */
    @Throws(TrunksRepository.NoTrunkException::class)
    private suspend fun makeRequest(): UpdateFeedbackRequest {
        // A null trunk, or a trunk without diabloOrderId, gives sourceId 0 in the request below.
        val trunk = trunksMemCache.getTrunk(trunkId)

        return FeedbackRequestBuilder.buildFeedbackRequest(product = swapItem?.product,
            isSwap = true,
            shoppingCartItemId = feedbackId,
            sourceId = trunk?.diabloOrderId ?: 0L,
            inputs = sizeSelector)
    }

    /**
     * Runs only when a member profile with an id is present; swapProduct calls it before its try
     * block, so the event is tracked even when the swap fails.
     */
    private fun trackStyleSwapped() {
        memberManager.memberProfile?.id?.let {
            optimizelyManager.trackEvent("style_swapped", it)
        }
    }

    private fun updatePriceState() {
        styleVariantResponse?.styleVariant?.let {
            val originalPrice = CurrencyFormatter.formatAmount(it.originalPrice) ?: ""
            val retailPrice = CurrencyFormatter.formatAmount(it.retailPrice) ?: ""
            val markdownPrice = it.currentMarkdown ?: 0
            val priceInfo = Price(originalPrice, retailPrice, markdownPrice)

            priceState.bindPrice(priceInfo)
        }
    }

    private fun updateStyleVariantState() {
        updatePriceState()
        styleVariantResponse?.let { styleVariant ->
            traitsState.setDescription(styleVariant.traits?.description)
            traitsState.setDescriptionItems(styleVariant.traits?.extendedDescriptions.orEmpty())
            productLinkState.setLinks(styleVariant.productLinks.orEmpty())

            styleVariant.styleVariant?.let {
                priceState.setVendorName(it.vendorName ?: "")
                priceState.setProductName(it.itemName ?: "")
                // This second bindPrice runs after the formatted one from updatePriceState and
                // passes raw doubles, but only when both prices are non-null.
                if (it.originalPrice != null && it.retailPrice != null) {
                    val origPrice = it.originalPrice.toDouble()
                    val retailPrice = it.retailPrice.toDouble()
                    priceState.bindPrice(Price(origPrice, retailPrice))
                }
            }
        }
    }

    override val noTrunkState: MutableLiveData<String>
        get() = noTrunkStateTracker.noTrunkState

    fun loadProductDetails() = viewModelScope.launch {
        try {
            log.debug("SwapDetailsViewModel: loadProductDetails()")
            // loading
            loadingState.value = 2147483646

            val swapPreview = styleSwapsRepository.fetchStyleSwapsProductDetails(styleId)
            val productId = swapPreview?.graphQlDatabaseId
            val styleVariantId = swapPreview?.restDatabaseId

            // A missing preview or either id stops the load with the error value and skips every
            // fetch below.
            if (swapPreview == null || productId == null || styleVariantId == null) {
                // error
                loadingState.value = 2147483644
                return@launch
            }

            val response = trunkAvailabilityDataRepository.fetchTrunkAvailabilityForProducts(listOf(productId))
            availability = response.availability
            styleVariantResponse = styleVariantRepository.fetchStyleVariant(styleVariantId)

            // Get first element from List that meet by the condition
            swapItemLiveData.value = availability?.styles?.get(swapPreview.swapStyleId)?.get(styleVariantId)?.firstOrNull {
                it.product?.size == swapPreview.swapSize
            }
            // With no matching item, the gallery receives an empty list.
            productImages.setPhotos(swapItemLiveData.value?.product?.photos.orEmpty())

            swapItemLiveData.value?.product?.let {
                priceState.setVendorName(it.vendorName ?: "")
                priceState.setProductName(it.itemName ?: "")
            }
            // Runs after the item's names are set, so non-null names from the style variant
            // replace them.
            updateStyleVariantState()

            availability?.styles?.get(swapPreview.swapStyleId)?.let {
                // The !! throws when no size matched; the catch below turns that into the error
                // state.
                sizeSelector.load(it, swapItemLiveData.value!!)
                swapItem = swapItemLiveData.value
            }

            // done
            loadingState.value = 2147483645
        } catch (e: Exception) {
            log.debug("SwapDetailsViewModel: Error occurs in loadProductDetails()")
            loadingState.value = 2147483644
            log.logError(e)
        }
    }

    fun onRetryClicked() {
        log.debug("SwapDetailsViewModel: onRetryClicked()")
        loadProductDetails()
    }

    /**
     * loadingState is set to Int.MAX_VALUE for a blocking load. The finally block always writes
     * the same done value used by loadProductDetails, whether the swap succeeded or failed.
     */
    fun swapProduct() = viewModelScope.launch {
        log.debug("SwapDetailsViewModel: swapProduct()")
        trackStyleSwapped()
        try {
            // blocking loading
            loadingState.value = Int.MAX_VALUE
            val updateFeedbackRequest = makeRequest()
            feedbackRepository.swapPreviewProduct(feedbackId, updateFeedbackRequest)
            swapStatusLiveData.value = OperationResult.SUCCESS
        } catch (e: TrunksRepository.NoTrunkException) {
            reset()
            swapStatusLiveData.value = OperationResult.FAILED
        } catch (e: Exception) {
            log.debug("SwapDetailsViewModel: Error occurs in swapProduct()")
            log.logError(e)
            swapStatusLiveData.value = OperationResult.FAILED
        } finally {
            loadingState.value = 2147483645
        }
    }

    /**
     * Delegates to the holder backing noTrunkState, so observers of that LiveData are told the
     * trunk is gone.
     */
    fun reset() {
        noTrunkStateTracker.reportNoTrunk()
    }
}
