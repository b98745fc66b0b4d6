package com.dalvobex.member.memcache.dashboard.trunks

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.checkout.NordstromGiftCard
import com.dalvobex.member.data.model.trunk.CalculateTotals
import com.dalvobex.member.data.model.trunk.CalculateTotalsRequest
import com.dalvobex.member.repository.InvoiceRepository

class CalculateTotalsMemCache(private val invoiceRepository: InvoiceRepository) : MemCacheTag() {
    var storedTotals: CalculateTotals? = null
        private set

    private var invoiceLineItemIds: List<Long> = emptyList()
    private var salesOrderId: Long? = null

    var employeeNumber: String? = null

    /** The promotion code the server accepted; sent with every later calculation. */
    var promoCode: String? = null

    private fun buildRequest(
        salesOrderId: Long?,
        invoiceLineItemIds: List<Long>?,
        nordstromGiftCards: List<NordstromGiftCard>,
        employeeNumber: String?
    ): CalculateTotalsRequest {
        // Use params that passed, or defaults
        val id = salesOrderId ?: this.salesOrderId ?: throw RuntimeException("Cannot make CalculateTotals API call without sales_order_id")
        // A passed empty list does not fall back to the stored ids; it reaches the check below and
        // throws.
        val ids = invoiceLineItemIds ?: this.invoiceLineItemIds
        val eNum = employeeNumber ?: this.employeeNumber
        if (ids.isNullOrEmpty()) {
            throw RuntimeException("Cannot make CalculateTotals API call without invoice_line_item_ids")
        }
        return CalculateTotalsRequest(
            id, ids, nordstromGiftCards, eNum, promoCode
        )
    }

    /**
     * Calls the CalculateTotals endpoint with the given parameters. Only makes a network call if
     * there are no CalculateTotals stored or [forceUpdate] is true or the requested
     * [salesOrderId] does not match the [salesOrderId] currently stored. If not all parameters are given,
     * it will attempt to use previously stored once.
     * @return Returns the stored CalculateTotals or the one that was fetched
     */
    suspend fun calculateTotals(
        salesOrderId: Long? = null,
        invoiceLineItemIds: List<Long>? = null,
        nordstromGiftCards: List<NordstromGiftCard> = emptyList(),
        isNordstromCreditCard: Boolean? = null,
        forceUpdate: Boolean = false
    ): CalculateTotals? {
        // Only an explicit false clears the number; null keeps it. This must run before
        // buildRequest, which falls back to the stored number.
        if (isNordstromCreditCard != null && !isNordstromCreditCard) {
            // If they were using a nordy credit card and it's not going to be used, remove the EIN
            employeeNumber = null
        }

        // Create request and network call to fetch new totals
        val nordys = getAppliedGiftCards()?.toMutableList() ?: mutableListOf()
        nordys.addAll(nordstromGiftCards)
        // Built before the cache check, so a missing order id or line item ids throws even when
        // stored totals exist.
        val request = buildRequest(salesOrderId, invoiceLineItemIds, nordys, null)

        // If no invoice data stored, or the requested salesOrderId doesn't match stored, fetch
        if (storedTotals == null || this.salesOrderId == null || this.salesOrderId != request.salesOrderId || forceUpdate) {
            // Only the order id and forceUpdate trigger a fetch; changed line items or cards reuse
            // stored totals.
            val totals = invoiceRepository.calculateTotals(request.salesOrderId, request)
            storedTotals = totals
            this.salesOrderId = request.salesOrderId
            this.invoiceLineItemIds = request.invoiceLineItemIds
            // Otherwise just give the one we already stored
        }
        return storedTotals
    }

    /**
     * Always recalculates with the stored order and line item ids, so it throws until totals were
     * fetched once.
     */
    suspend fun applyGiftCard(nordstromGiftCard: NordstromGiftCard? = null): CalculateTotals? {
        val nordys = getAppliedGiftCards()?.toMutableList() ?: mutableListOf()
        nordstromGiftCard?.let { nordys.add(it) }
        val request = buildRequest(null, null, nordys, null)
        val totals = invoiceRepository.calculateTotals(request.salesOrderId, request)
        storedTotals = totals
        salesOrderId = request.salesOrderId
        invoiceLineItemIds = request.invoiceLineItemIds
        return storedTotals
    }

    /**
     * Edits the stored totals without a network call; does nothing when none are stored.
     */
    fun removeGiftCardFromList(nordstromGiftCard: NordstromGiftCard? = null) {
        val nordys = getAppliedGiftCards()?.toMutableList() ?: mutableListOf()
        nordstromGiftCard?.let { nordys.remove(it) }
        storedTotals?.lineItemTotals?.giftCards = nordys
    }

    suspend fun undoGiftCard(index: Int): CalculateTotals? {
        val nordys = getAppliedGiftCards()?.toMutableList() ?: mutableListOf()
        // Matches the card's index property, not its list position; with no match the list is sent
        // unchanged.
        val toUndo = nordys.firstOrNull { it.index == index }
        toUndo?.let { nordys.remove(it) }
        val request = buildRequest(null, null, nordys, null)
        val totals = invoiceRepository.calculateTotals(request.salesOrderId, request)
        storedTotals = totals
        salesOrderId = request.salesOrderId
        invoiceLineItemIds = request.invoiceLineItemIds
        return storedTotals
    }

    suspend fun applyEmployeeNumber(employeeNumber: String? = null): CalculateTotals? {
        val nordys = getAppliedGiftCards()?.toMutableList() ?: mutableListOf()
        val request = buildRequest(null, null, nordys, employeeNumber)
        val totals = invoiceRepository.calculateTotals(request.salesOrderId, request)
        storedTotals = totals
        salesOrderId = request.salesOrderId
        invoiceLineItemIds = request.invoiceLineItemIds
        // Set only after the call succeeds. A null argument sends the stored number, then clears
        // it.
        this.employeeNumber = employeeNumber
        return storedTotals
    }

    /**
     * Recalculates with this promotion code; it is kept only once the server accepts it (an
     * unknown code throws InvoiceRepository.PromoCodeNotFound).
     */
    suspend fun applyPromoCode(code: String): CalculateTotals? {
        val nordys = getAppliedGiftCards()?.toMutableList() ?: mutableListOf()
        val request = buildRequest(null, null, nordys, null).copy(promoCode = code)
        val totals = invoiceRepository.calculateTotals(request.salesOrderId, request)
        storedTotals = totals
        salesOrderId = request.salesOrderId
        invoiceLineItemIds = request.invoiceLineItemIds
        promoCode = code
        return storedTotals
    }

    suspend fun removeEmployeeNumber(): CalculateTotals? {
        // Cleared first so buildRequest cannot fall back to it.
        employeeNumber = null
        val nordys = getAppliedGiftCards()?.toMutableList() ?: mutableListOf()
        val request = buildRequest(null, null, nordys, null)
        val totals = invoiceRepository.calculateTotals(request.salesOrderId, request)
        storedTotals = totals
        salesOrderId = request.salesOrderId
        invoiceLineItemIds = request.invoiceLineItemIds
        return storedTotals
    }

    /**
     * Null when no totals are stored; callers treat that as empty.
     */
    fun getAppliedGiftCards(): List<NordstromGiftCard>? {
        return storedTotals?.lineItemTotals?.giftCards
    }

    companion object
}
