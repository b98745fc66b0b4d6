/*
 * Extensions that reach product data inside query fragments; trunkProducts skips null items and
 * gives an empty list when nodes is null.
 */
package app.checkout2

import lansalin.TrunkProduct
import app.cadence.LatestTrunkQuery

fun TrunkProduct.defaultImage() = productColor.defaultImage?.fragments?.productImage

fun LatestTrunkQuery.Node.itemProduct() = product.fragments.trunkProduct

fun LatestTrunkQuery.LatestTrunk.trunkProducts() = shoppingCart.itemsV2.nodes?.mapNotNull { node ->
    node?.itemProduct()
} ?: emptyList()
