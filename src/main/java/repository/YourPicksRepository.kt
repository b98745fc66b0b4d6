/*
 * Loads add-on options for a shopping cart and details for one add-on through Apollo GraphQL
 * queries. It adds add-on items to the cart and removes them through mutations. Each call passes
 * its result through throwOnErrors before returning the nullable data, so callers must still
 * handle null data.
 */
package repository

import apollo.awaitResponse
import app.addon.options.AddAddonItemToCartMutation
import app.addon.options.LansaLinQuery
import app.addon.options.FetchAddonOptionsQuery
import app.addon.options.RemoveAddonItemFromCartMutation
import com.apollographql.apollo.ApolloClient
import data.apollo.awaitResult
import data.apollo.throwOnErrors

class YourPicksRepository(
    private val apolloClient: ApolloClient
) {
    suspend fun fetchAddonOptions(shoppingCartGlobalId: String): FetchAddonOptionsQuery.Data? {
        return apolloClient.awaitResult(FetchAddonOptionsQuery(shoppingCartGlobalId)).throwOnErrors().data
    }

    /**
     * The detail lookup runs LansaLinQuery with the add-on's global id.
     */
    suspend fun fetchAddonDetails(addonGlobalId: String): LansaLinQuery.Data? {
        return apolloClient.awaitResult(LansaLinQuery(addonGlobalId)).throwOnErrors().data
    }

    suspend fun addAddonToTrunk(addonGlobalId: String, shoppingCartGlobalId: String): AddAddonItemToCartMutation.Data? {
        // The mutations use mutate(...).awaitResponse() rather than awaitResult like the queries, but
        // are checked the same way.
        val result = apolloClient
            .mutate(AddAddonItemToCartMutation(
                addonGlobalId,
                shoppingCartGlobalId)
            )
            .awaitResponse()
        return result.throwOnErrors().data
    }

    /**
     * Removal takes addonShoppingCartId alone, not the addon and cart global ids that
     * addAddonToTrunk takes.
     */
    suspend fun removeAddonFromTrunk(addonShoppingCartId: String): RemoveAddonItemFromCartMutation.Data? {
        val result = apolloClient
            .mutate(RemoveAddonItemFromCartMutation(addonShoppingCartId))
            .awaitResponse()
        return result.throwOnErrors().data
    }
}
