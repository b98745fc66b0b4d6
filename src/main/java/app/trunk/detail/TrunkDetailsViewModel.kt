/*
 * Backs a trunk detail screen. fetchData loads app data, then fetchTrunk reads the trunk by
 * trunkId, maps its items, attaches product links, and for a delivered trunk derives extensionData
 * from the order invoice and the latest extension record; it then caches availability for
 * salesOrderId. extendHomeTryOn asks for a due date EXTENSION_DAYS later than the current one, and
 * onCheckoutClicked checks that every item has a state. The daysLeft LiveData takes marker values
 * while these coroutines run, and status and checkoutState report their outcomes. trunkId must be
 * set before fetchData, which sets salesOrderId and trunkState for the later steps.
 */
package app.trunk.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import app.trunk.mapping.BraveViaMapper
import app.trunks.OperationResult
import base.BaseViewModel
import com.dalvobex.member.data.model.checkout.SCOInvoice
import com.dalvobex.member.data.model.items.stylevariants.StyleVariantsRequest
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.AppDataMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout.OrderInvoiceMemCache
import repository.StyleVariantRepository
import repository.TrunkExtensionsRepository
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import java.util.Date
import kotlinx.coroutines.launch
import app.util.LocaleSource

class TrunkDetailsViewModel(
        private val logger: Logger,
        private val trunkExtensionsRepository: TrunkExtensionsRepository,
        private val styleVariantRepository: StyleVariantRepository,
        invoiceMemCacheProvider: Provider<OrderInvoiceMemCache>,
        trunksMemCacheProvider: Provider<TrunksMemCache>,
        appDataProvider: Provider<AppDataMemCache>,
        trunkAvailabilityProvider: Provider<TrunkAvailabilityMemCache>
) : BaseViewModel(), NoTrunkStateOwner {

    companion object {
        /** Days one extension adds to the try-on window. */
        const val EXTENSION_DAYS = 7
    }

    /**
     * Built only by applyDueDate: dueDate is the formatted text, or empty if formatting fails, and
     * returnDueDate is the parsed date that extendHomeTryOn adds days to.
     */
    data class TrunkExtensionData(
            val dueDate: String,
            val daysLeft: Int,
            val isExtended: Boolean,
            val returnDueDate: Date
    )

    /**
     * Stays null until a delivered trunk's due date parses, and while it is null extendHomeTryOn
     * reports FAILED without calling the repository.
     */
    var extensionData: TrunkExtensionData? = null

    /**
     * Set by fetchTrunk from the loaded trunk and read by getTrunkExtension and
     * cacheTrunkAvailability, so it stays 0 until a trunk has loaded.
     */
    var salesOrderId: Long = 0L
    /**
     * Must be set by the caller before fetchData runs; fetchTrunk passes it to getTrunk with true
     * as the second argument.
     */
    var trunkId: Long = 0L
    /**
     * Only DELIVERED lets getTrunkExtension look up extension data.
     */
    var trunkState: TrunkState? = null

    /**
     * noTrunkState is read from this holder, and scheduleNoTrunkState reports through it.
     */
    private val messageSource = NoTrunkStateHolder()
    override val noTrunkState: MutableLiveData<String>
        get() = messageSource.noTrunkState

    /**
     * Each cache comes from getOrCreateTag, keyed by its class; the constructor providers are used
     * only here.
     */
    private val orderInvoiceMemCache = getOrCreateTag(OrderInvoiceMemCache::class, invoiceMemCacheProvider)
    private val trunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    private val appDataMemCache = getOrCreateTag(AppDataMemCache::class, appDataProvider)
    private val trunkAvailabilityMemCache = getOrCreateTag(TrunkAvailabilityMemCache::class, trunkAvailabilityProvider)

    val extendedTrunkItems = MutableLiveData<List<ExtendedBraveVia>>()
    // Holds sentinel values near Int.MAX_VALUE that mark loading and result states.
    val daysLeft = MutableLiveData<Int>()
    val checkoutState = MutableLiveData<OperationResult>()
    val status = MutableLiveData<OperationResult>()

    /**
     * fetchData launches its own coroutine, so this Job finishes without waiting for the reload.
     */
    fun onRetryClicked() = viewModelScope.launch {
        logger.debug("DeliveredTrunkViewModel: onRetryClicked()")
        fetchData()
    }

    fun onCheckoutClicked() {
        logger.debug("DeliveredTrunkViewModel: onCheckoutClicked()")
        // An empty item list yields SUCCESS because all() is true for no elements. Only a null
        // list yields FAILED, or an item with no decision.
        checkoutState.value = null
        checkoutState.value = if (extendedTrunkItems.value?.all { it.state != null } == true)
            OperationResult.SUCCESS else OperationResult.FAILED
    }

    fun extendHomeTryOn() = viewModelScope.launch {
        status.value = null
        try {
            // Int.MAX_VALUE is set while the extension runs; the finally block always replaces it
            // with the value fetchData sets after a successful load.
            daysLeft.value = Int.MAX_VALUE
            // The extension asks for the new due date: the current one plus EXTENSION_DAYS.
            val returnDueDate = LocaleSource.formatDueDate(
                extensionData?.returnDueDate?.let { org.joda.time.DateTime(it).plusDays(EXTENSION_DAYS).toDate() }
            )
            // This is null when extensionData is null or formatting fails. For example, a due date
            // on day 10 asks for day 17.
            if (returnDueDate == null)
                status.value = OperationResult.FAILED
            else {
                // A null reply leaves extensionData as it was, yet status still becomes SUCCESS.
                trunkExtensionsRepository.createTrunkExtension(returnDueDate)?.let {
                    applyDueDate(it, true)
                }
                status.value = OperationResult.SUCCESS
            }
        } catch (e: Exception) {
            logger.debug("DeliveredTrunkViewModel: Error occurs in extendHomeTryOn()")
            logger.logError(e)
            status.value = OperationResult.FAILED
        } finally {
            daysLeft.value = 2147483645
        }
    }

    fun fetchData() = viewModelScope.launch {
        try {
            // This value is set on entry, 2147483645 after success, and 2147483644 after any
            // failure.
            daysLeft.value = 2147483646
            // The result is not used here; only the call is awaited.
            appDataMemCache.getAppData()

            fetchTrunk()
            // cacheTrunkAvailability catches its own errors, so a failed availability load still
            // ends with the success value.
            cacheTrunkAvailability()

            daysLeft.value = 2147483645
        } catch (e: TrunksRepository.NoTrunkException) {
            scheduleNoTrunkState()
            daysLeft.value = 2147483644
        } catch (e: Exception) {
            logger.debug("DeliveredTrunkViewModel: Error occurs in fetchData()")
            logger.logError(e)
            daysLeft.value = 2147483644
        }
    }

    private suspend fun fetchTrunk() {
        // The list is built inside apply and assigned only after the product links are filled in.
        // If getTrunk returns null, the list stays empty, but the style variants are still
        // fetched.
        extendedTrunkItems.value = mutableListOf<ExtendedBraveVia>().apply {
            trunksMemCache.getTrunk(trunkId, true)?.let { trunk ->
                trunk.salesOrderId?.let {
                    salesOrderId = it
                } ?: run {
                    // This propagates to fetchData's generic catch, which sets the failure value.
                    throw Exception("SalesOrderId is null")
                }

                trunkState = trunk.trunkState
                addAll(with(BraveViaMapper) { trunk.toExtendedItems() } ?: listOf())

                // This runs after salesOrderId and trunkState are set, because getTrunkExtension
                // reads both.
                getTrunkExtension(trunk.shoppingCartGlobalId.orEmpty())
            }
            // A null body leaves every item without links. Each item gets the links of the first
            // variant whose id equals its product's styleVariantId, or null if none matches.
            val productLinks =
                    styleVariantRepository.fetchStyleVariants(StyleVariantsRequest(trunksMemCache.styleVariantIds))
            (productLinks.body() ?: listOf()).let { styleVariantLinks ->
                forEach { extendedItem ->
                    extendedItem.productLinks =
                            styleVariantLinks.find { styleVariantLink ->
                                styleVariantLink.styleVariant?.id?.let { it == extendedItem.product?.styleVariantId } == true
                            }?.productLinks
                }
            }
        }
    }

    private suspend fun getTrunkExtension(shoppingCartGlobalId: String, forceUpdate: Boolean = false) {
        if (trunkState != TrunkState.DELIVERED) return

        // With forceUpdate false, the cache may answer. A null invoice leaves extensionData
        // unchanged.
        orderInvoiceMemCache.getOrderInvoice(salesOrderId, forceUpdate)?.also { invoice ->
            defineExtensionsDateForLatestTrunk(invoice, shoppingCartGlobalId)
        }
    }

    private suspend fun defineExtensionsDateForLatestTrunk(orderInvoice: SCOInvoice, currentShoppingCartGlobalId: String) {
        var isExtended = false
        val latestTrunk = trunkExtensionsRepository.fetchTrunkExtensionData()
        // Applies only when the latest extension belongs to this trunk's cart. An extension due
        // date marks the trunk as extended; otherwise the invoice's deliveredAt is used
        // unextended, and if both are null nothing changes.
        if (currentShoppingCartGlobalId == latestTrunk?.shoppingCart?.id) {
            (latestTrunk?.trunkExtension?.extensionDueDate?.toString()?.also { isExtended = true }
                    ?: orderInvoice.deliveredAt)?.also { date ->
                applyDueDate(date, isExtended)
            }
        }
    }

    private fun applyDueDate(dueDate: String, isExtended: Boolean) {
        // A date that fails to parse leaves extensionData unchanged. The stored daysLeft comes
        // from daysLeftUntil and is separate from the daysLeft LiveData.
        LocaleSource.parseDate(dueDate, isExtended)?.let {
            extensionData = TrunkExtensionData(
                    LocaleSource.formatDate(it) ?: "",
                    LocaleSource.daysLeftUntil(it),
                    isExtended,
                    it
            )
        }
    }

    /**
     * Errors are logged and swallowed, so fetchData continues to its success value.
     */
    private suspend fun cacheTrunkAvailability() {
        try {
            trunkAvailabilityMemCache.getTrunkAvailability(salesOrderId)
        } catch (e: Exception) {
            logger.debug("DeliveredTrunkViewModel: Error occurs in cacheTrunkAvailability()")
            logger.logError(e)
        }
    }

    /**
     * This is public so callers can report the no-trunk state directly; fetchData also calls it on
     * NoTrunkException.
     */
    fun scheduleNoTrunkState() {
        messageSource.reportNoTrunk()
    }
}
