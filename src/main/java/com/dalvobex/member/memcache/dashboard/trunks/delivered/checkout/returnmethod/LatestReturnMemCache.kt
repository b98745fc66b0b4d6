/*
 * Holds the latest trunk return read or changed through the repository, without a lock. Cancelling
 * and submitting replace the cached return with the repository's answer, while getLatestReturn
 * reuses it when it matches the requested sales order.
 */
package com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout.returnmethod

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.returnmethod.TrunkReturn
import com.dalvobex.member.data.model.returnmethod.TrunkReturnsRequest
import repository.TrunkReturnsRepository

class LatestReturnMemCache(
    private val trunkReturnsRepository: TrunkReturnsRepository
) : MemCacheTag() {

    private var cachedReturn: TrunkReturn? = null

    suspend fun cancelReturn(salesOrderId: Long): TrunkReturn? {

        // A null result also clears the cache, so the next getLatestReturn fetches again.
        cachedReturn = trunkReturnsRepository.cancelReturn(salesOrderId).trunkReturn

        return cachedReturn
    }

    suspend fun getLatestReturn(salesOrderId: Long, forceUpdate: Boolean = false): TrunkReturn? {

        // A cached return is only served for its own sales order; another id or forceUpdate
        // fetches again.
        if (cachedReturn == null || cachedReturn?.salesOrderId != salesOrderId || forceUpdate) {
            // For example, with a return cached for order 5, a call for 7 fetches, and a later
            // call for 7 is served from cache.
            cachedReturn = trunkReturnsRepository.getLatestReturn(salesOrderId).trunkReturn
        }

        return cachedReturn
    }

    suspend fun submitReturnMethod(salesOrderId: Long, trunkReturnsRequest: TrunkReturnsRequest): TrunkReturn? {

        // The result is cached without checking its sales order id; getLatestReturn checks it
        // before reuse.
        cachedReturn = trunkReturnsRepository.submitTrunkReturns(
                salesOrderId, trunkReturnsRequest).trunkReturn

        return cachedReturn
    }

}
