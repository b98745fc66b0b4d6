/*
 * Keeps one checkout invoice together with the sales order id it was fetched for, and guards both
 * with a mutex so coroutine calls read and replace the pair one at a time. getOrderInvoice fetches
 * from the repository when nothing is cached, the id changes or forceUpdate is set.
 * updateCreditCard reuses the stored id, so it reaches the repository only after getOrderInvoice
 * has stored one. Only updateCreditCard notifies the registered listener.
 */
package com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.checkout.SCOInvoice
import com.dalvobex.member.data.model.checkout.WrapperSCOInvoice
import com.dalvobex.member.repository.InvoiceRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OrderInvoiceMemCache(
    private val invoiceRepository: InvoiceRepository
) : MemCacheTag() {

    private val mutex: Mutex = Mutex()

    private var cachedSalesOrderId: Long? = null
    private var cachedInvoice: SCOInvoice? = null

    private var onInvoiceChangeListener: OnInvoiceChangeListener? = null

    fun setOnInvoiceChangeListener(onInvoiceChangeListener: OnInvoiceChangeListener) {
        this.onInvoiceChangeListener = onInvoiceChangeListener
    }

    suspend fun getOrderInvoice(salesOrderId: Long? = null, forceUpdate: Boolean = false): SCOInvoice? = mutex.withLock {

        // A null argument falls back to the last cached id; with neither, the call throws before
        // any fetch.
        val soid = salesOrderId ?: cachedSalesOrderId ?: throw RuntimeException("Cannot make getOrderInvoice API call without sales_order_id")

        if (cachedInvoice == null || cachedSalesOrderId != soid || forceUpdate) {

            val wrapperSCOInvoice: WrapperSCOInvoice? = invoiceRepository.getOrderInvoice(soid)

            cachedInvoice = wrapperSCOInvoice?.orderInvoice
            // The id is stored even when no invoice came back, so a repeat call for it fetches
            // again.
            cachedSalesOrderId = soid
        }

        cachedInvoice
    }

    suspend fun updateCreditCard(creditCardId: Long): SCOInvoice? = mutex.withLock {

        // With no stored id, nothing is sent and the null invoice is returned.
        cachedSalesOrderId?.let { salesOrderId ->

            val wrapperSCOInvoice: WrapperSCOInvoice? = invoiceRepository.updateCreditCard(
                    salesOrderId, creditCardId)

            cachedInvoice = wrapperSCOInvoice?.orderInvoice

            // A null result leaves the listener uncalled.
            cachedInvoice?.let { onInvoiceChangeListener?.onInvoiceChanged(it) }
        }

        cachedInvoice
    }

    interface OnInvoiceChangeListener {

        fun onInvoiceChanged(orderInvoice: SCOInvoice)
    }
}
