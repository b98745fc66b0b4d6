/*
 * Loads style-swap data through Apollo GraphQL queries and exposes extension accessors that read
 * into the returned data. Each fetch awaits its query, passes the result through throwOnErrors,
 * and returns only its data, which callers then read through the companion's extensions. The
 * extensions follow nullable node and fragment chains, giving null for single fields and an empty
 * list for collections when any link is missing.
 */
package repository

import lansalin.ShoppingCart
import lansalin.SwapProduct
import app.cart.query.FetchShoppingCartQuery
import app.cart.query.FetchStyleSwapsProductDetailsQuery
import app.cart.query.FetchStyleSwapsQuery
import com.apollographql.apollo.ApolloClient
import data.apollo.awaitResult
import data.apollo.throwOnErrors

class StyleSwapsRepository(private val apolloClient: ApolloClient) {

    suspend fun fetchStyleSwaps(productId: String, shoppingCartId: String) =
        apolloClient.awaitResult(FetchStyleSwapsQuery(productId, shoppingCartId)).throwOnErrors().data

    suspend fun fetchStyleSwapsCart(id: String) =
        apolloClient.awaitResult(FetchShoppingCartQuery(id)).throwOnErrors().data

    suspend fun fetchStyleSwapsProductDetails(productId: String) =
        apolloClient.awaitResult(FetchStyleSwapsProductDetailsQuery(productId)).throwOnErrors().data

    /**
     * These are member extensions, so callers need them in scope, for example by importing them
     * from StyleSwapsRepository.Companion or calling inside with(StyleSwapsRepository).
     */
    companion object {
        // region FetchShoppingCartQuery

        val FetchShoppingCartQuery.Data.shoppingCart
            get() = this.node?.fragments?.shoppingCart

        /**
         * Null item entries are dropped, and a missing cart, items or nodes yields an empty list
         * rather than null.
         */
        val FetchShoppingCartQuery.Data.swapItems
            get() = this.shoppingCart?.items?.nodes?.filterNotNull() ?: listOf()

        /**
         * Matches on databaseId converted with toLong and returns the first matching item, or null
         * when none matches or the cart is absent.
         */
        fun FetchShoppingCartQuery.Data.findShoppingCartItem(shoppingCartItemId: Long): ShoppingCart.Node? =
            this.swapItems.find { it.databaseId.toLong() == shoppingCartItemId }

        // endregion

        // region FetchStyleSwapsProductDetailsQuery

        val FetchStyleSwapsProductDetailsQuery.Data.graphQlDatabaseId
            get() = this.node?.fragments?.swapProduct?.databaseId

        /**
         * The style id and the restDatabaseId below both read legacyDatabaseId, but from different
         * objects: this one from the style, that one from the product color.
         */
        val FetchStyleSwapsProductDetailsQuery.Data.swapStyleId
            get() = this.node?.fragments?.swapProduct?.style?.legacyDatabaseId

        val FetchStyleSwapsProductDetailsQuery.Data.swapSize
            get() = this.node?.fragments?.swapProduct?.productSize?.size

        /**
         * Takes the legacy id from the product's color, not from its style as swapStyleId does.
         */
        val FetchStyleSwapsProductDetailsQuery.Data.restDatabaseId
            get() = this.node?.fragments?.swapProduct?.productColor?.legacyDatabaseId

        // endregion

        // region FetchStyleSwapsQuery

        val FetchStyleSwapsQuery.Data.productDetail
            get() = this.node?.asProduct

        /**
         * Only nodes that carry a swapProduct fragment are kept, in the order the API returns
         * them; if the node is not a product, the result is an empty list.
         */
        val FetchStyleSwapsQuery.Data.similarOptions
            get() = this.productDetail?.visuallySimilarOptions?.nodes
                ?.mapNotNull { it?.fragments?.swapProduct } ?: listOf()

        // endregion

        // region ShoppingCart

        val ShoppingCart.SwapHistoryNode.swapProduct
            get() = this.fragments.swapProduct

        /**
         * This reads product, not the replacementHistory nodes that historyProducts reads.
         */
        val ShoppingCart.Node.swapItemProduct
            get() = this.product.fragments.swapProduct

        /**
         * Null history nodes are skipped, and an empty list is returned when replacementHistory.nodes
         * is null.
         */
        val ShoppingCart.Node.historyProducts: List<SwapProduct>
            get() = this.replacementHistory.nodes?.mapNotNull {
                it?.swapProduct
            } ?: listOf()

        // endregion
    }

}
