/*
 * Caches only the latest availability response, shared by a sales order lookup and a product UUID
 * list lookup. A call reuses it only when its key equals the stored key, so alternating between
 * keys fetches every time.
 */
package com.dalvobex.member.memcache.dashboard.trunks.delivered

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.trunk.AvailabilityResponse
import com.dalvobex.member.data.model.trunk.ExchangeItem
import repository.TrunkAvailabilityRepository

class TrunkAvailabilityMemCache(private val trunkAvailabilityDataRepository: TrunkAvailabilityRepository) : MemCacheTag() {

    /**
     * The last response and what it was fetched for (a sales order id or a product list); another
     * key fetches again.
     */
    private var availabilityResponse: AvailabilityResponse? = null
    private var availabilityKey: Any? = null

    suspend fun getTrunkAvailability(salesOrderId : Long, forceUpdate: Boolean = false): AvailabilityResponse? {
        if (availabilityResponse == null || forceUpdate || availabilityKey != salesOrderId) {
            availabilityResponse = trunkAvailabilityDataRepository.fetchTrunkAvailability(salesOrderId)
            availabilityKey = salesOrderId
        }
        return availabilityResponse
    }

    suspend fun getTrunkAvailability(productUUIDs : List<String>, forceUpdate: Boolean = false): AvailabilityResponse? {
        // List keys compare by content, so a new list holding the same UUIDs in the same order
        // reuses the cached response.
        if (availabilityResponse == null || forceUpdate || availabilityKey != productUUIDs) {
            availabilityResponse = trunkAvailabilityDataRepository.fetchTrunkAvailabilityForProducts(productUUIDs)
            availabilityKey = productUUIDs
        }
        return availabilityResponse
    }

        /**
         * Reads styles from whichever response was fetched last; before any fetch, or after a null
         * response, the !! throws a NullPointerException.
         */
        fun getTrunkStyles(): Map<String, Map<String, List<ExchangeItem>>> = availabilityResponse!!.availability.styles
}
