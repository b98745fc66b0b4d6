/*
 * Reads the member's trunk cadence through the Apollo GraphQL client and sends profile updates
 * through MembersApi. The member id for profile updates comes from MemberManager's current account
 * at call time.
 */
package repository

import app.cadence.FetchTrunkCadenceQuery
import app.model.enums.BillingPeriod
import app.network.interceptor.requireSuccessful
import com.apollographql.apollo.ApolloClient
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.util.account.MemberManager
import data.apollo.awaitResult
import data.apollo.throwOnErrors

class MemberRepository(
    private val memberManager: MemberManager,
    private val membersApi: MembersApi,
    private val apolloClient: ApolloClient
) {

    suspend fun fetchTrunkCadence(): BillingPeriod? {
        val response = apolloClient.awaitResult(FetchTrunkCadenceQuery())
        // throwOnErrors is applied before data is read. Every link after it is null-safe, so a
        // missing member, cadence or interval gives null.
        return response.throwOnErrors().data?.member?.trunkCadence?.interval
    }

    /**
     * Sends [payload] as the current member's profile update.
     * Does nothing when there is no account or no member id.
     */
    suspend fun updateMemberProfile(payload: Map<String, String>) {
        val memberId = memberManager.account?.memberId ?: return
        membersApi.updateMemberInfo(memberId, payload).requireSuccessful()
    }
}
