/*
 * Queries trunk availability from MembersApi.getTrunkAvailability, either by sales order id or by
 * product UUIDs.
 */
package repository

import com.dalvobex.member.data.model.trunk.AvailabilityResponse
import com.dalvobex.member.data.network.api.MembersApi

class TrunkAvailabilityRepository(
    private val api: MembersApi
) {
    suspend fun fetchTrunkAvailability(salesOrderId: Long): AvailabilityResponse {
        return api.getTrunkAvailability(salesOrderId)
    }

    /**
     * Passes the UUIDs by the named argument uuids instead of a sales order id; an empty list is
     * forwarded as is.
     */
    suspend fun fetchTrunkAvailabilityForProducts(productUUIDs: List<String>): AvailabilityResponse {
        return api.getTrunkAvailability(uuids = productUUIDs)
    }
}
