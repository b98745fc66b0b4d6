/*
 * Backs a trunk preview screen. It loads a trunk from a memory cache, adds availability and
 * style-variant data to each item, and publishes the items, a numeric status, one-shot events and
 * a submit flag through LiveData. fetchData and onItemChanged run fetchTrunk in viewModelScope,
 * which also stores the order ids and item limit. buildConfirmPreviewRequest and updateFeedback
 * later read those, so they depend on a load having run first. requestConfirm emits a
 * ConfirmRequested event carrying a built request, onConfirmDecline sends such a request, and
 * undoRemoveItem posts a feedback update and then recomputes submitEnabled.
 */
package welmetro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import base.BaseViewModel
import com.dalvobex.member.data.model.feedback.ProductFeedback
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.model.items.stylevariants.StyleVariantsRequest
import com.dalvobex.member.data.model.trunk.preview.ConfirmPreviewRequest
import com.dalvobex.member.data.model.trunk.preview.TrunkFeedback
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.AppDataMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.account.MemberManager
import app.di.Provider
import app.flags.FeatureFlagClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger
import app.trunk.mapping.BraveViaMapper
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import org.joda.time.DateTime
import repository.FeedbackRepository
import repository.MemberRepository
import repository.StyleVariantRepository
import app.trunks.OperationResult

class WelmeTroViewModel(private val log: Logger,
                            private val feedbackRepository: FeedbackRepository,
                            private val styleVariantRepository: StyleVariantRepository,
                            trunksMemCacheProvider: Provider<TrunksMemCache>,
                            appDataProvider: Provider<AppDataMemCache>,
                            trunkAvailabilityMemCacheProvider: Provider<TrunkAvailabilityMemCache>,
                            private val memberRepository: MemberRepository,
                            private val trunksRepository: TrunksRepository,
                            private val memberManager: MemberManager,
                            private val optimizelyManager: FeatureFlagClient): BaseViewModel(), NoTrunkStateOwner {

    private val noTrunkStateHolder = NoTrunkStateHolder()
    override val noTrunkState: MutableLiveData<String>
        get() = noTrunkStateHolder.noTrunkState

    /**
     * Each cache is obtained through getOrCreateTag, with its class as the key and its provider as
     * the source.
     */
    private val trunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    private val appDataMemCache = getOrCreateTag(AppDataMemCache::class, appDataProvider)
    private val trunkAvailabilityMemCache = getOrCreateTag(TrunkAvailabilityMemCache::class, trunkAvailabilityMemCacheProvider)
    /**
     * Set by fetchTrunk, so it is zero until a trunk loads. updateFeedback sends it with each
     * feedback update.
     */
    var salesOrderId: Long = 0
    private var diabloOrderId: Long = 0
    var previewExpiration: DateTime? = null
    var shoppingCartGlobalId: String = ""
    /**
     * Stays zero until a trunk supplies a limit. If a load yields no trunk, the list is empty and
     * the limit is 0, so updateSubmitEnabled sees 0 == 0 and enables submit.
     */
    private var itemsLimit: Int = 0
    var trunkId: Long = 0

    val submitEnabled = MutableLiveData(false)
    val trunkItems = MutableLiveData<List<ExtendedBraveVia>>()
    // Status values are sentinels counting down from Int.MAX_VALUE
    val statusCode = MutableLiveData<Int>()
    /**
     * Becomes true only when fetchData gets a non-null trunk cadence. The setter is private, so
     * only fetchData changes it.
     */
    var appDataLoaded = false
        private set

    /**
     * Starts as Idle so that observers never see a null event.
     */
    val events = MutableLiveData<PreviewEvent>(PreviewEvent.Idle)
    val submitResult = MutableLiveData<OperationResult>()

    /**
     * Screen events emitted through events. ConfirmRequested carries the request that
     * onConfirmDecline later sends.
     */
    sealed class PreviewEvent {
        object Idle : PreviewEvent()
        class ConfirmRequested(val confirmPreviewRequest: ConfirmPreviewRequest) : PreviewEvent()
        object Completed : PreviewEvent()
        class NavigateTo(val direction: NavDirections) : PreviewEvent()
    }

    /**
     * Builds the item list in four steps: trunk, availability, style variants, then per-item
     * binding. It assigns trunkItems only at the end, so any exception along the way leaves the
     * published list unchanged. When the cache returns no trunk, the ids keep their previous
     * values, but availability and style variants are still requested, and an empty list is
     * published.
     */
    @Throws(TrunksRepository.NoTrunkException::class)
    private suspend fun fetchTrunk(forceUpdate: Boolean = false, updateAvailability: Boolean = false) {
        val extendedTrunkItems = mutableListOf<ExtendedBraveVia>()
        // Get trunk
        val moduleTrunk = trunksMemCache.getTrunk(trunkId, includeFeedbacks = true, forceUpdate = forceUpdate)
        if (moduleTrunk != null) {
            // A missing salesOrderId aborts the whole fetch. fetchData then sets status
            // 2147483644, and onItemChanged sets 2147483643.
            salesOrderId = moduleTrunk.salesOrderId ?: throw Exception("SalesOrderId is null")
            diabloOrderId = moduleTrunk.diabloOrderId ?: 0
            shoppingCartGlobalId = moduleTrunk.shoppingCartGlobalId.orEmpty()
            previewExpiration = moduleTrunk.previewExpiration

            // Update extendedTrunkItems
            extendedTrunkItems.addAll(with(BraveViaMapper) { moduleTrunk.toPreviewExtendedItems() } ?: listOf())

            // When the trunk has no limit, the value from an earlier load is kept.
            moduleTrunk.itemsLimit?.let { itemsLimit = it.toInt() }
        }

        // Get availability
        val availabilityResponse = trunkAvailabilityMemCache.getTrunkAvailability(
                extendedTrunkItems.productUUIDs(), updateAvailability)
        // A null response or null availability leaves colorOptionsNumber null for every item.
        val availability = availabilityResponse?.availability

        // Get styleVariants
        val styleVariantsResponse = styleVariantRepository.fetchStyleVariants(
                StyleVariantsRequest(trunksMemCache.styleVariantIds))
        // The request uses the ids held by trunksMemCache, not ids collected from the items. A
        // null body is treated as no variants.
        val styleVariantsList = styleVariantsResponse.body() ?: listOf()

        // Bind style count and product links to extendedTrunkItems
        for (extendedBraveVia in extendedTrunkItems) {
            // This makes one sequential suspend call per item that has a styleVariantId. The
            // resulting styleId is the key into the availability styles map.
            val styleId = extendedBraveVia.product?.styleVariantId?.let {
                styleVariantRepository.fetchStyleVariant(it).styleVariant?.styleId
            }
            extendedBraveVia.colorOptionsNumber = availability?.styles?.get(styleId)?.size
            // Bind product links
            val styleVariantsResponseData = styleVariantsList.firstOrNull { it.styleVariant?.id?.let { id -> id == extendedBraveVia.product?.styleVariantId } == true }
            extendedBraveVia.productLinks = styleVariantsResponseData?.productLinks
        }

        // LiveData.value must be set on the main thread. viewModelScope dispatches on the main
        // dispatcher, so setting it here is valid.
        trunkItems.value = extendedTrunkItems
        updateSubmitEnabled()
    }

    /**
     * Items without a product or a uuid are dropped, so a list of 5 items with 2 missing uuids
     * yields 3 ids.
     */
    private fun Collection<ExtendedBraveVia>.productUUIDs(): List<String> {
        return mapNotNull { extendedBraveVia ->
            extendedBraveVia.product?.uuid
        }
    }

    /**
     * Requires the item count to equal itemsLimit and no item to be in DONT_SEND. With a limit of
     * 3, three items and one DONT_SEND, submit stays false. Before any load trunkItems is null,
     * null never equals an Int, and submit is false.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value = (trunkItems.value?.size == itemsLimit)
                && (trunkItems.value?.count { extendedBraveVia -> extendedBraveVia.state == BraveViaDecision.DONT_SEND } == 0)
    }

    /**
     * Errors are logged and swallowed so that fetchData goes on to fetch the trunk cadence.
     */
    private suspend fun cacheAppData() {
        try {
            appDataMemCache.getAppData()
        } catch (e: Exception) {
            log.debug("WelmeTroViewModel: Error occurs in cacheAppData()")
            log.logError(e)
        }
    }

    fun handleNoTrunk() {
        noTrunkStateHolder.reportNoTrunk()
    }

    private fun buildConfirmPreviewRequest(
        feedbacks: MutableList<String>,
        comment: String,
        shipIt: Boolean,
        welmeTroComment: String
    ): ConfirmPreviewRequest {
        // Every product is sent with want false. A null item list gives an empty products
        // list.
        val productFeedbacks = trunkItems.value?.map {
            // The !! operators throw a NullPointerException out of requestConfirm if any item
            // lacks a product, a styleVariantId or a UPC.
            ProductFeedback(
                shoppingCartItemId = it.shoppingCartItemId,
                styleVariantId = it.product?.styleVariantId!!,
                productUpc = it.product?.upc!!,
                want = false)
        } ?: listOf()

        // sourceId is 0 when the loaded trunk had no diabloOrderId.
        val requestFeedbacks = TrunkFeedback(
                source = "digital_trunk",
                sourceId = diabloOrderId,
                feedbacks = feedbacks,
                comments = comment,
                productFeedbacks = productFeedbacks,
                welmeTroComment = welmeTroComment)

        return ConfirmPreviewRequest(trunkFeedback = requestFeedbacks,
                shipIt = shipIt)
    }

    /**
     * The event is tracked only when a member profile with an id is available.
     */
    private fun trackDeclinePreview() {
        memberManager.memberProfile?.id?.let { optimizelyManager.trackEvent("decline_preview", it) }
    }

    /**
     * The remote update runs first. If it throws, the local item state and submitResult stay
     * unchanged, and the exception reaches undoRemoveItem.
     */
    private suspend fun updateFeedback(shoppingCartItemID: Long, decision: BraveViaDecision) {
        val extendedBraveVia = trunkItems.value?.firstOrNull { it.shoppingCartItemId == shoppingCartItemID }
        val request = UpdateFeedbackRequest().apply {
            setDecisionAndWantAndSource(feedbackDecision = BraveViaDecision.SEND)
            this.shoppingCartItemId = shoppingCartItemID
            this.salesOrderId = this@WelmeTroViewModel.salesOrderId
            this.sourceId = diabloOrderId
            productUpc = extendedBraveVia?.product?.upc
            styleVariantId = extendedBraveVia?.product?.styleVariantId
        }.also { it.checkAllFieldsInitialized() } // assert all fields are initialized
        feedbackRepository.updateFeedback(shoppingCartItemID, request)

        val braveVia = trunkItems.value?.firstOrNull { it.shoppingCartItemId == shoppingCartItemID }
        // The item is changed in place and trunkItems is not reassigned, so trunkItems observers
        // get no notification. Only submitEnabled is refreshed, by the next call.
        braveVia?.state = decision

        updateSubmitEnabled()
        submitResult.value = OperationResult.SUCCESS
    }

    // region Public interface
    fun fetchData(): Job {
        // NoTrunkException is caught before the general handler, so a missing trunk is reported
        // through noTrunkState as well as status 2147483644. Any other failure only logs and sets
        // that same status.
        return viewModelScope.launch {
            try {
                log.debug("WelmeTroViewModel: loadProductDetails()")
                statusCode.value = 2147483646

                fetchTrunk()
                cacheAppData()

                val trunkCadence = memberRepository.fetchTrunkCadence()
                // The cadence is fetched only after the trunk loads. A null result leaves
                // appDataLoaded false without counting as an error.
                appDataLoaded = trunkCadence != null

                statusCode.value = 2147483645
            } catch (e: TrunksRepository.NoTrunkException) {
                handleNoTrunk()
                statusCode.value = 2147483644
            } catch (e: Exception) {
                log.debug("WelmeTroViewModel: Error occurs in fetchData()")
                log.logError(e)
                statusCode.value = 2147483644
            }
        }
    }

    /**
     * Unlike fetchData, this has no separate branch for NoTrunkException. A missing trunk ends in
     * the general handler with status 2147483643, and noTrunkState is not reported.
     */
    fun onItemChanged(forceRefresh: Boolean = false, refreshTrunkAvailability: Boolean = false): Job {
        return viewModelScope.launch {
            log.debug("WelmeTroViewModel: onItemChanged()")
            try {
                statusCode.value = Int.MAX_VALUE

                fetchTrunk(forceUpdate = forceRefresh, updateAvailability = refreshTrunkAvailability)

                statusCode.value = 2147483645
            } catch (e: Exception) {
                log.debug("WelmeTroViewModel: Error occurs in onItemChanged()")
                log.logError(e)
                statusCode.value = 2147483643
            }
        }
    }

    /**
     * Runs synchronously. Any null product field in the current items throws here, before any
     * event is emitted.
     */
    fun requestConfirm(feedbacks: MutableList<String>, comment: String, shipIt: Boolean, welmeTroComment: String) {
        val request = buildConfirmPreviewRequest(feedbacks, comment, shipIt, welmeTroComment)
        events.value = PreviewEvent.ConfirmRequested(confirmPreviewRequest = request)
    }

    /**
     * Completed is emitted only after confirmPreview returns. On failure, events keeps its
     * previous value and only the status changes.
     */
    fun onConfirmDecline(confirmPreviewRequest: ConfirmPreviewRequest): Job {
        return viewModelScope.launch {
            log.debug("WelmeTroViewModel: onConfirmDecline()")
            try {
                statusCode.value = Int.MAX_VALUE

                val confirmResponse = trunksRepository.confirmPreview(confirmPreviewRequest)
                confirmResponse.trunkSchedule

                statusCode.value = 2147483645
                events.value = PreviewEvent.Completed
            } catch (e: Exception) {
                statusCode.value = 2147483643
                log.debug("WelmeTroViewModel: Error occurs in onConfirmDecline()")
                log.logError(e)
            }
        }
    }

    /**
     * The returned Job is discarded, so a retry cannot be cancelled or awaited through this call.
     */
    fun onRetry() {
        log.debug("WelmeTroViewModel: onRetry()")
        fetchData()
    }

    /**
     * The decline event is tracked before the navigation event is emitted, so every navigation
     * made through this method is tracked as a decline.
     */
    fun navigateTo(direction: NavDirections) {
        trackDeclinePreview()
        events.value = PreviewEvent.NavigateTo(direction)
    }

    /**
     * The finally block sets 2147483645 on both success and failure. Failure is signalled only
     * through submitResult FAILED.
     */
    fun undoRemoveItem(shoppingCartItemId: Long): Job {
        return viewModelScope.launch {
            log.debug("WelmeTroViewModel: updateFeedback()")
            try {
                statusCode.value = Int.MAX_VALUE
                updateFeedback(shoppingCartItemID = shoppingCartItemId, decision = BraveViaDecision.SEND)
            } catch (e: Exception) {
                log.debug("WelmeTroViewModel: Error occurs in updateFeedback()")
                log.logError(e)
                submitResult.value = OperationResult.FAILED
            } finally {
                statusCode.value = 2147483645
            }
        }
    }
    // endregion
}
