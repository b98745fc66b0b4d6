package repository

import apollo.awaitResponse
import app.addon.options.AddAddonItemToCartMutation
import app.addon.options.LansaLinQuery
import app.addon.options.FetchAddonOptionsQuery
import app.addon.options.RemoveAddonItemFromCartMutation
import b.b_2
import data.apollo.awaitResult
import data.apollo.throwOnErrors

/**
 * Every result passes through throwOnErrors, so callers see a thrown error instead of having to
 * inspect errors themselves.
 */
class YourPicksRepository(
    private val apolloClient: b_2
) {
    suspend fun fetchAddonOptions(shoppingCartGlobalId: String): FetchAddonOptionsQuery.Data? {
        return apolloClient.awaitResult(FetchAddonOptionsQuery(shoppingCartGlobalId)).throwOnErrors().b()
    }

    suspend fun fetchAddonDetails(addonGlobalId: String): LansaLinQuery.Data? {
        return apolloClient.awaitResult(LansaLinQuery(addonGlobalId)).throwOnErrors().b()
    }

    suspend fun addAddonToTrunk(addonGlobalId: String, shoppingCartGlobalId: String): AddAddonItemToCartMutation.Data? {
        // The mutations use b(...).awaitResponse() rather than awaitResult like the queries, but
        // are checked the same way.
        val result = apolloClient
            .b(AddAddonItemToCartMutation(
                addonGlobalId,
                shoppingCartGlobalId)
            )
            .awaitResponse()
        return result.throwOnErrors().b()
    }

    /**
     * Takes the addon's shopping-cart id, not the addon global id used when adding.
     */
    suspend fun removeAddonFromTrunk(addonShoppingCartId: String): RemoveAddonItemFromCartMutation.Data? {
        val result = apolloClient
            .b(RemoveAddonItemFromCartMutation(addonShoppingCartId))
            .awaitResponse()
        return result.throwOnErrors().b()
    }
}
