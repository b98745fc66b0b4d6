package com.dalvobex.member.memcache.dashboard.trunks.delivered

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.trunk.AvailabilityResponse
import com.dalvobex.member.data.model.trunk.ExchangeItem
import repository.TrunkAvailabilityRepository

class TrunkAvailabilityMemCache(private val trunkAvailabilityDataRepository: TrunkAvailabilityRepository) : MemCacheTag() {

    /**
     * One response serves both lookups regardless of key; a different salesOrderId or product list
     * gets the cached one unless forceUpdate is set.
     */
    private var availabilityResponse: AvailabilityResponse? = null

    suspend fun getTrunkAvailability(salesOrderId : Long, forceUpdate: Boolean = false): AvailabilityResponse? {
        if (availabilityResponse == null || forceUpdate)
            availabilityResponse = trunkAvailabilityDataRepository.fetchTrunkAvailability(salesOrderId)
        return availabilityResponse
    }

    suspend fun getTrunkAvailability(productUUIDs : List<String>, forceUpdate: Boolean = false): AvailabilityResponse? {
        if (availabilityResponse == null || forceUpdate)
            availabilityResponse = trunkAvailabilityDataRepository.fetchTrunkAvailabilityForProducts(productUUIDs)
        return availabilityResponse
    }

        /**
         * Throws if called before any getTrunkAvailability call has stored a response.
         */
        fun getTrunkStyles(): Map<String, Map<String, List<ExchangeItem>>> = availabilityResponse!!.availability.styles
}
