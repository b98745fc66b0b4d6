/*
 * Wraps exchange calls on the members API: a failed cancellation is thrown, while a reservation
 * returns the API result unchecked.
 */
package repository

import com.dalvobex.member.data.model.exchanges.ExchangeCancelRequest
import com.dalvobex.member.data.model.exchanges.ExchangeRequest
import com.dalvobex.member.data.network.api.MembersApi
import retrofit2.HttpException

class ExchangesRepository(private val membersApi: MembersApi) {

    suspend fun cancelExchange(itemId: Long, cancelExchangeRequest: ExchangeCancelRequest) {
        val response = membersApi.cancelExchange(itemId, cancelExchangeRequest)
        // Any code outside 200–299, such as 404, is thrown as HttpException carrying the response.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    suspend fun reserveExchange(itemId: Long, reserveExchangeRequest: ExchangeRequest) =
        membersApi.reserveExchange(itemId, reserveExchangeRequest)
}
