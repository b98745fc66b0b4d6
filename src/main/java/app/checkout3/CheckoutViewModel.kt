/*
 * Drives the checkout screen: it loads the trunk for shoppingCartId, splits its items into
 * keeping, exchanging and returning lists, resolves the selected card from the order invoice,
 * sends a checkout preview and asks the totals cache to recalculate for the kept invoices. The
 * invoice cache calls back into this class whenever its invoice changes, which re-syncs the card
 * and totals. fetchData or forceRefresh should run before onPurchase, since fetchTrunk is what
 * fills salesOrderId and the item lists that the preview and checkout requests read. Each public
 * action runs in viewModelScope and reports through progressStatus plus a result LiveData.
 */
package app.checkout3

import repository.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.flags.FeatureFlagClient
import app.logging.Logger
import app.trunk.mapping.BraveViaMapper
import app.trunks.OperationResult
import base.BaseViewModel
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.checkout.CheckoutPreviewRequest
import com.dalvobex.member.data.model.checkout.CheckoutsRequest
import com.dalvobex.member.data.model.checkout.CheckoutsResponse
import com.dalvobex.member.data.model.checkout.SCOInvoice
import com.dalvobex.member.data.model.creditcard.CreditCard
import com.dalvobex.member.data.model.trunk.CalculateTotals
import com.dalvobex.member.memcache.dashboard.trunks.CalculateTotalsMemCache
import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache
import com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout.OrderInvoiceMemCache
import com.dalvobex.member.repository.PaymentRepository
import com.dalvobex.member.repository.TrunksRepository
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.account.MemberManager
import email.NoTrunkStateHolder
import email.NoTrunkStateOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel holding the data of the checkout screen
 *
 */

class CheckoutViewModel(
    private val addressRepository: AddressRepository,
    private val paymentRepository: PaymentRepository,
    private val log: Logger,
    private val memberManager: MemberManager,
    private val optimizelyManager: FeatureFlagClient,
    trunksMemCacheProvider: Provider<TrunksMemCache>,
    calculateTotalsProvider : Provider<CalculateTotalsMemCache>,
    orderInvoiceProvider: Provider<OrderInvoiceMemCache>
) : BaseViewModel(), NoTrunkStateOwner {


    /**
     * Set by fetchTrunk from the trunk and stays 0 until then; both the preview and the checkout
     * calls are keyed by it.
     */
    var salesOrderId: Long = 0L
    /**
     * Copied from the order invoice in defineSelectedCardWithInvoice; becomes 0 when the invoice
     * has no id.
     */
    var invoiceId: Long = 0L
    /**
     * Denominator of the keep rate in trackSelfCheckout; set to 0 when the trunk has no item list.
     */
    private var itemCount: Int = 0              // number of items in the trunk
    /**
     * Resolved by matching the invoice's creditCardId against the member's cards; only this class
     * can assign it.
     */
    var selectedCard: CreditCard? = null
        private set
    /**
     * Must be set before fetchData or forceRefresh, since fetchTrunk looks the trunk up by this
     * id.
     */
    var shoppingCartId: Long = 0   // trunk id

    /**
     * Backs both noTrunkState and resetState, so the no-trunk signal lives in the holder rather
     * than here.
     */
    private val delegateStateOwner = NoTrunkStateHolder()
    private val calculateTotalsCache: CalculateTotalsMemCache = getOrCreateTag(CalculateTotalsMemCache::class, calculateTotalsProvider)

    /**
     * Registers onOrderInvoiceChanged when the cache is obtained, so invoice updates from
     * elsewhere re-sync the selected card and totals.
     */
    private val orderInvoiceCache: OrderInvoiceMemCache =
        getOrCreateTag(OrderInvoiceMemCache::class, orderInvoiceProvider).apply {
            setOnInvoiceChangeListener(object : OrderInvoiceMemCache.OnInvoiceChangeListener {
                override fun onInvoiceChanged(orderInvoice: SCOInvoice) = onOrderInvoiceChanged(orderInvoice)
            })
        }

    private val progressStatus = MutableLiveData<Int>()
    private val checkoutResponse = MutableLiveData<CheckoutsResponse>()
    private val fieldsStatus = MutableLiveData<OperationResult>()
    private val discountStatus = MutableLiveData<OperationResult>()
    private val addressesLiveData = MutableLiveData<List<Address>>()
    private val trunksCache: TrunksMemCache = getOrCreateTag(TrunksMemCache::class, trunksMemCacheProvider)
    /**
     * The three item lists start as empty lists rather than null and are refilled by
     * BraveViaMapper.bindTrunkDecisions in fetchTrunk.
     */
    private val keepingItems = MutableLiveData<List<ExtendedBraveVia>>(emptyList())
    private val exchangingItems = MutableLiveData<List<ExtendedBraveVia>>(emptyList())
    private val returningItems = MutableLiveData<List<ExtendedBraveVia>>(emptyList())

    /**
     * Each getter returns the backing MutableLiveData instance itself, not a read-only view.
     */
    val discountStatusLiveData: MutableLiveData<OperationResult>
        get() = discountStatus

    val checkoutResponseLiveData: MutableLiveData<CheckoutsResponse>
        get() = checkoutResponse

    val exchangingItemsLiveData: MutableLiveData<List<ExtendedBraveVia>>
        get() = exchangingItems

    val keepingItemsLiveData: MutableLiveData<List<ExtendedBraveVia>>
        get() = keepingItems

    val returningItemsLiveData: MutableLiveData<List<ExtendedBraveVia>>
        get() = returningItems

    val addressesLiveDataValue: MutableLiveData<List<Address>>
        get() = addressesLiveData

    val progressLiveData: MutableLiveData<Int>
        get() = progressStatus

    val fieldsStatusLiveData: MutableLiveData<OperationResult>
        get() = fieldsStatus

    /**
     * Last totals held by the cache; null until a calculation has stored one.
     */
    val calculateTotals: CalculateTotals? get() = calculateTotalsCache.storedTotals

    /**
     * Invoice ids of the kept items, skipping items without an invoice
     */
    private val keepingInvoiceIds get() =
        keepingItems.value
            ?.mapNotNull { it.invoice?.id }
            ?: emptyList()

    /**
     * Utility to check if have exchanging items
     */
    fun hasExchangingItems(): Boolean
        = !exchangingItems.value.isNullOrEmpty()

    /**
     * Utility to determine if have only Returning items
     */
    val isOnlyReturningItems: Boolean get() =
        keepingItems.value.isNullOrEmpty() &&
                exchangingItems.value.isNullOrEmpty() &&
                !returningItems.value.isNullOrEmpty()

    /**
     * Sends two feature-flag events after a checkout: the merchandise total as revenue and the
     * kept share of items. Example: 3 kept out of 5 items gives 0.6; with itemCount 0 the rate is
     * the integer 0 instead of a division. If no member profile is loaded, both events are skipped
     * after the maps are built.
     */
    private fun trackSelfCheckout() {
        val merchTotal = calculateTotals?.lineItemTotals?.merchandiseTotal
        val revenueParams = mapOf<String, Any>(
            "revenue" to merchTotal.toString(),                 // revenue as String
            "shopping_cart_id" to shoppingCartId                // cart ID
        )

        val keepCount = keepingItems.value!!.size
        val keepRate: Number = if (itemCount > 0) {
            keepCount.toDouble() / itemCount.toDouble()
        } else 0

        val keepRateParams = mapOf<String, Any>(
            "value" to keepRate,
            "shopping_cart_id" to shoppingCartId                // cart ID
        )
        val memberId = memberManager.memberProfile?.id
            ?: return

        optimizelyManager.trackEvent("self_checkout", memberId, eventTags = revenueParams)
        optimizelyManager.trackEvent("self_checkout_keeprate", memberId, eventTags = keepRateParams)
    }

    /**
     * Function behavior when the invoice is changed outside
     */
    private fun onOrderInvoiceChanged(invoice: SCOInvoice) {
        // A null selection and a null invoice card compare equal, so no reload happens in that
        // case; any other mismatch triggers one.
        if(selectedCard?.id != invoice.creditCardId) {
            viewModelScope.launch {
                updateFieldsData(invoice.creditCardId)
            }
        }
    }

    /**
     * Resolves the card the invoice points to and, if any kept item has an invoice, recalculates
     * totals using that card's flag. fieldsStatus is cleared first so observers see a fresh
     * SUCCESS or FAILED, and the finally block always posts MAX_VALUE-2. A null card id leaves
     * selectedCard unchanged.
     */
    private suspend fun updateFieldsData(scoInvCardId: Long?) : Job {
        return viewModelScope.launch {
            log.debug("CheckoutViewModel: updateFieldsData()")
            try {
                fieldsStatus.value = null
                progressStatus.value = Int.MAX_VALUE
                if (scoInvCardId != null) {
                    // A list without a matching id (or an empty list) clears selectedCard to
                    // null.
                    paymentRepository.getCreditCards().let { cards ->
                        selectedCard = cards.firstOrNull { creditCard -> creditCard.id == scoInvCardId }
                    }
                }
                // Totals are recalculated only when at least one kept item has an invoice;
                // otherwise the cached totals stay as they were.
                if (keepingInvoiceIds.isNotEmpty()) {
                    calculateTotalsCache.calculateTotals(
                        isNordstromCreditCard = selectedCard?.isNordstromCreditCard ?: false,
                        forceUpdate = true
                    )
                }
                fieldsStatus.value = OperationResult.SUCCESS
            } catch (exception: Exception) {
                log.debug("CheckoutViewModel: Error occurs in updateFieldsData()")
                log.logError(exception)
                fieldsStatus.value = OperationResult.FAILED
            } finally {
                progressStatus.value = Int.MAX_VALUE - 2
            }
        }
    }

    /**
     * Sends the checkout preview request with the current item decisions
     */
    private suspend fun sendCheckoutPreview() {
        // Builds the preview from the current three lists; each item needs a non-null invoice or
        // the !! throws, and the callers' catch then posts their error progress value.
        val checkoutPreviewRequest = CheckoutPreviewRequest(
            salesOrderId.toString(),
            keepingItemsLiveData.value!!.map { it.invoice!!.id },
            exchangingItemsLiveData.value!!.map { it.invoice!!.id },
            returningItemsLiveData.value!!.map { it.invoice!!.id }
        )
        paymentRepository.checkoutPreview(salesOrderId, checkoutPreviewRequest)
    }

    /**
     * Loads the cards before the invoice so the card id can be matched right away. With no invoice
     * nothing changes; an invoice without creditCardId keeps the previous card but still updates
     * invoiceId.
     */
    private suspend fun defineSelectedCardWithInvoice(
        forceRefresh: Boolean = false
    ) {
        val cards =
            paymentRepository.getCreditCards()
        val scoInvoice =
            orderInvoiceCache.getOrderInvoice(salesOrderId, forceRefresh)
        scoInvoice?.run {
            creditCardId?.let { selectedCard = cards.firstOrNull { it.id == creditCardId }  }
            invoiceId = id ?: 0
        }
    }

    /**
     * Fetches trunk data (sales order id & related items)
     */
    private suspend fun fetchTrunk(forceRefresh: Boolean = false) {
        try {
            // A null result from the cache skips the block, so salesOrderId, itemCount and the
            // lists keep their previous values.
            trunksCache.getTrunk(shoppingCartId, includeFeedbacks = true, forceUpdate = forceRefresh)
                ?.also {
                    // A trunk without salesOrderId is rejected here; this plain Exception is not
                    // caught below and reaches the caller's catch.
                    if (it.salesOrderId == null) {
                        throw Exception("SalesOrderId is null")
                    }

                    salesOrderId = it.salesOrderId!!
                    itemCount = it.trunkItems?.size ?: 0

                    // The casts let the mapper write lists with nullable elements into LiveData
                    // typed for non-null elements; generic erasure means nothing checks this at
                    // runtime.
                    @Suppress("UNCHECKED_CAST")
                    with(BraveViaMapper) { it.bindTrunkDecisions(
                        keepingItemsLiveData as MutableLiveData<List<ExtendedBraveVia?>>,
                        exchangingItemsLiveData as MutableLiveData<List<ExtendedBraveVia?>>,
                        returningItemsLiveData as MutableLiveData<List<ExtendedBraveVia?>>
                    ) }
                }
        } catch (exception: TrunksRepository.NoTrunkException) {
            // A missing trunk is absorbed here: the no-trunk state is reported and progress set,
            // and the caller still goes on to the invoice and preview steps.
            resetState()
            progressStatus.value = Int.MAX_VALUE - 3
        }
    }

    /**
     * Initial load in a fixed order, since each step reads ids the previous one sets: trunk, card
     * and invoice, preview, then totals for kept invoices. Progress is MAX_VALUE-1 at start,
     * MAX_VALUE-2 after totals and MAX_VALUE-3 on any exception; addresses load last, after the
     * success value is posted.
     */
    fun fetchData() : Job {
        return viewModelScope.launch {
            try {
                progressStatus.value = Int.MAX_VALUE - 1
                fetchTrunk()
                defineSelectedCardWithInvoice()
                sendCheckoutPreview()
                if (keepingInvoiceIds.isNotEmpty()) {
                    calculateTotalsCache.calculateTotals(salesOrderId, keepingInvoiceIds, forceUpdate = true)
                }
                progressStatus.value = Int.MAX_VALUE - 2
                addressesLiveData.value = addressRepository.getAddresses().toList()
            } catch (exception: Exception) {
                progressStatus.value = Int.MAX_VALUE - 3
                log.debug("CheckoutViewModel: Error occurs in fetchData()")
                log.logError(exception)
            }
        }
    }

    /**
     * Same sequence as fetchData but forcing the trunk and invoice caches to refetch, posting
     * MAX_VALUE at start and not reloading addresses.
     */
    fun forceRefresh() : Job {
        return viewModelScope.launch {
            log.debug("CheckoutViewModel: forceRefresh()")
            try {
                progressStatus.value = Int.MAX_VALUE
                fetchTrunk(true)
                defineSelectedCardWithInvoice(true)
                sendCheckoutPreview()
                if (keepingInvoiceIds.isNotEmpty()) {
                    calculateTotalsCache.calculateTotals(salesOrderId, keepingInvoiceIds, forceUpdate = true)
                }
                progressStatus.value = Int.MAX_VALUE - 2
            } catch (exception: Exception) {
                progressStatus.value = Int.MAX_VALUE - 3
                log.debug("CheckoutViewModel: Error occurs in forceRefresh()")
                log.logError(exception)
            }
        }
    }

    /**
     * Sends the checkout with the gift cards from the last totals plus the employee number and
     * promo code held by the totals cache. checkoutResponse is cleared first, so a stale response
     * is never shown while the call runs. Tracking runs only after the call returns; failures post
     * MAX_VALUE-4, distinct from the load error value.
     */
    fun onPurchase() : Job {
        return viewModelScope.launch {
            log.debug("CheckoutViewModel: onPurchase()")
            checkoutResponse.value = null
            try {
                progressStatus.value = Int.MAX_VALUE
                // No stored totals means an empty gift-card list, not a failure.
                val giftCards = calculateTotals?.lineItemTotals?.giftCards ?: listOf()
                val checkoutRequest =
                        CheckoutsRequest(
                            giftCards,
                            keepingItemsLiveData.value!!.map { it.invoice!!.id },
                            exchangingItemsLiveData.value!!.map { it.invoice!!.id },
                            returningItemsLiveData.value!!.map { it.invoice!!.id },
                            employeeNumber = calculateTotalsCache.employeeNumber,
                            promoCode = calculateTotalsCache.promoCode
                        )
                checkoutResponse.value = paymentRepository.checkouts(salesOrderId, checkoutRequest)
                log.debug("CheckoutViewModel - Checkout: ${checkoutResponse.value}")
                trackSelfCheckout()
                progressStatus.value = Int.MAX_VALUE - 2
            } catch (exception: Exception) {
                log.debug("CheckoutViewModel: Error occurs in onPurchase()")
                log.logError(exception)
                progressStatus.value = Int.MAX_VALUE - 4
            }
        }
    }

    /**
     * discountStatus goes to null, then to SUCCESS or FAILED depending on the cache call; progress
     * always ends at MAX_VALUE-2 through finally.
     */
    fun onRemoveEmployeeDiscount() : Job {
        return viewModelScope.launch {
            log.debug("CheckoutViewModel: onRemoveEmployeeDiscount()")
            discountStatus.value = null
            try {
                progressStatus.value = Int.MAX_VALUE
                calculateTotalsCache.removeEmployeeNumber()
                discountStatus.value = OperationResult.SUCCESS
            } catch (exception: Exception) {
                log.debug("CheckoutViewModel: Error occurs in onRemoveEmployeeDiscount()")
                log.logError(exception)
                discountStatus.value = OperationResult.FAILED
            } finally {
                progressStatus.value = Int.MAX_VALUE - 2
            }
        }
    }

    /**
     * Retries by rerunning the full initial load, addresses included; the returned Job is not
     * kept.
     */
    fun onRetryClicked() {
        log.debug("CheckoutViewModel: onRetryClicked()")
        fetchData()
    }

    // Note: similar method already exists for remove employee discount
    fun onUndoGiftCard(giftCardId: Int) : Job {
        // Asks the totals cache to undo the given gift card; status and progress follow the same
        // sequence as onRemoveEmployeeDiscount.
        return viewModelScope.launch {
            log.debug("CheckoutViewModel: onUndoGiftCard()")
            discountStatus.value = null
            try {
                progressStatus.value = Int.MAX_VALUE

                calculateTotalsCache.undoGiftCard(giftCardId)
                discountStatus.value = OperationResult.SUCCESS
            } catch (exception: Exception) {
                log.debug("CheckoutViewModel: Error occurs in onUndoGiftCard()")
                log.logError(exception)
                discountStatus.value = OperationResult.FAILED
            } finally {
                progressStatus.value = Int.MAX_VALUE - 2
            }
        }
    }

    /**
     * Clears the checkout and field results so an observer that attaches later does not receive
     * the old values again.
     */
    fun clearResponseAndStatus() {
        checkoutResponse.value = null
        fieldsStatus.value = null
    }

    /**
     * Only signals the no-trunk state; ids, the selected card and the item lists keep their
     * values.
     */
    fun resetState() {
        delegateStateOwner.reportNoTrunk()
    }

    /**
     * Delegated to the holder, so NoTrunkStateOwner consumers observe the same LiveData that
     * resetState drives.
     */
    override val noTrunkState: MutableLiveData<String> get() = delegateStateOwner.noTrunkState

}
