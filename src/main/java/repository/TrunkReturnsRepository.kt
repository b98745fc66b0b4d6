/*
 * Forwards trunk-return operations to MembersApi, each keyed by a sales order id: submitting a
 * return request, reading the latest return, cancelling it, and recording that the return method
 * was presented. Three calls return the TrunkReturnsResponse unchanged.
 */
package repository

import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.model.returnmethod.TrunkReturnsRequest
import com.dalvobex.member.data.model.returnmethod.TrunkReturnsResponse
import com.dalvobex.member.data.network.api.MembersApi

class TrunkReturnsRepository(private val membersApi: MembersApi) {

    suspend fun submitTrunkReturns(salesOrderId: Long, trunkReturnsRequest: TrunkReturnsRequest): TrunkReturnsResponse {
        return membersApi.submitTrunkReturns(salesOrderId, trunkReturnsRequest)
    }

    suspend fun getLatestReturn(salesOrderId: Long): TrunkReturnsResponse {
        return membersApi.getLatestReturn(salesOrderId)
    }

    suspend fun cancelReturn(salesOrderId: Long): TrunkReturnsResponse {
        return membersApi.cancelReturn(salesOrderId)
    }
    /**
     * Unlike the other calls, this returns nothing. It only passes the API response through
     * requireSuccessful.
     */
    suspend fun returnMethodPresented(salesOrderId: Long) {
        membersApi.returnMethodPresented(salesOrderId).requireSuccessful()
    }
}
