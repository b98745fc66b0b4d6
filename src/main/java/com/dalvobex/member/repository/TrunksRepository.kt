/*
 * Reads and changes a member's trunks through two backends: REST calls on membersApi and GraphQL
 * queries on apolloClient. Each method is an independent suspend call with no shared state.
 * Failures surface as exceptions, either the nested types below or HttpException, and the GraphQL
 * methods return null when data is absent.
 */
package com.dalvobex.member.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.dalvobex.member.data.model.TrunkWrapper
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunk.featured.schedule.ScheduleBrineNiaResponse
import com.dalvobex.member.data.model.trunk.preview.ConfirmPreviewRequest
import com.dalvobex.member.data.model.trunk.preview.ConfirmPreviewResult
import com.dalvobex.member.data.network.api.MembersApi
import app.cadence.FetchIsLeadQuery
import app.cadence.FetchMemberTrunksQuery
import app.network.response.ResponseErrorParser.toHttpError
import data.apollo.awaitResult
import data.apollo.throwOnErrors
import retrofit2.HttpException

class TrunksRepository(private val membersApi: MembersApi, private val apolloClient: ApolloClient) {
    class CreditCardDeclinedException: Exception()
    class NoTrunkException: Exception()

    suspend fun confirmPreview(requestBody: ConfirmPreviewRequest): ConfirmPreviewResult {
        val response = membersApi.confirmPreview(requestBody)

        return if (response.isSuccessful) {
            response.body()!!
        } else {
            val error = response.toHttpError()
            // Only this error code maps to CreditCardDeclinedException, so callers can tell a
            // declined card apart from other failures.
            if (error.detailedError.errorCode == "confirm_preview__card_declined") {
                throw CreditCardDeclinedException()
            } else {
                throw HttpException(response)
            }
        }
    }

    suspend fun cancelScheduledTrunk(scheduleTrunkId: Int): ScheduleBrineNiaResponse {
        return membersApi.cancelScheduledTrunk(scheduleTrunkId)
    }

    suspend fun getTrunk(
        shoppingCartId: Long,
        includeFeedbacks: Boolean,
        includeAllSalesOrders: Boolean = false
    ): Trunk {
        val response = membersApi.getTrunk(shoppingCartId, includeFeedbacks, includeAllSalesOrders)
        // Only the first trunk is used, and a null or empty list throws NoTrunkException instead
        // of returning null.
        return response.trunks?.firstOrNull() ?: throw NoTrunkException()
    }

    suspend fun getTrunkWrapper(): TrunkWrapper {
        // The two calls run one after the other, so an exception from either one aborts the whole
        // wrapper.
        return TrunkWrapper(
            membersApi.getTrunks().trunks,
            membersApi.getTrunkSchedule(),
        )
    }

    suspend fun fetchIsLead(): Boolean? {
        val response = apolloClient.awaitResult(FetchIsLeadQuery())
        return response.throwOnErrors().data?.member?.isLead
    }

    suspend fun getTrunkOverview(lastTrunkId: String?): FetchMemberTrunksQuery.Member? {
        // lastTrunkId goes through Input.fromNullable, so a null is sent as an explicit null
        // rather than left out.
        val response = apolloClient.awaitResult(FetchMemberTrunksQuery(Input.fromNullable(10), Input.fromNullable(lastTrunkId)))

        return response.throwOnErrors().data?.member
    }
}
