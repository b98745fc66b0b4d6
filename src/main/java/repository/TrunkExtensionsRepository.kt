/*
 * Reads the latest trunk and creates trunk extensions through Apollo GraphQL calls. The trunk id
 * from the last fetchTrunkExtensionData call is kept in currentTrunkId and reused by
 * createTrunkExtension. If no id has been stored, createTrunkExtension looks one up first. GraphQL
 * errors are thrown through throwOnErrors.
 */
package repository

import data.apollo.awaitResult
import data.apollo.throwOnErrors
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import app.cadence.CreateTrunkExtensionMutation
import app.cadence.LatestTrunkExtensionQuery

class TrunkExtensionsRepository(
    private val apolloClient: ApolloClient
) {

    /**
     * Holds the id from the last fetchTrunkExtensionData call, or null when that call found no
     * trunk.
     */
    var currentTrunkId: String? = null

    suspend fun fetchTrunkExtensionData(): LatestTrunkExtensionQuery.LatestTrunk? {
        val data = fetchTrunkExtension()
        currentTrunkId = data?.id
        return data
    }

    suspend fun createTrunkExtension(extensionDate: String): String? {
        // The fallback lookup does not store the id, so a later call looks it up again. With no
        // trunk at all, nothing is mutated and null is returned.
        val trunkId = currentTrunkId ?: fetchTrunkExtension()?.id ?: return null
        val mutation = apolloClient.mutate(
            CreateTrunkExtensionMutation(
                extensionDate,
                trunkId
            )
        )
        val response = mutation.await().throwOnErrors()
        // Returns the new extension due date as a string, or null when any part of the response is
        // missing.
        return response.data?.createTrunkExtension?.trunkExtension?.extensionDueDate?.toString()
    }

    private suspend fun fetchTrunkExtension(): LatestTrunkExtensionQuery.LatestTrunk? {
        val response = apolloClient.awaitResult(LatestTrunkExtensionQuery()).throwOnErrors()
        return response.data?.member?.latestTrunk
    }
}
