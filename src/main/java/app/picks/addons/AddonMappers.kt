package app.picks.addons

import app.addon.options.AddAddonItemToCartMutation
import app.addon.options.FetchAddonOptionsQuery
import app.addon.options.FetchAddonOptionsQuery.AddonOption
import app.addon.options.RemoveAddonItemFromCartMutation
import lansalin.LansaLin
import lansalin.AddonShoppingCart

/*
 * Mapping functions that convert GraphQL response types into domain types.
 */

/**
 * Extracts addon product fragments from an AddonOption.
 * Returns an empty list if the addon has no options.
 */
fun AddonOption.addons(): List<LansaLin> {
    // Null nodes and nodes without an lansaLin fragment are dropped; a null options chain
    // gives an empty list.
    return this.options?.nodes?.mapNotNull { it?.fragments?.lansaLin } ?: emptyList()
}

/**
 * Extracts applied addons from the shopping cart node of an addon options query.
 */
fun FetchAddonOptionsQuery.Data.appliedAddons(): List<AppliedAddon> {
    // A node that is not a shopping cart gives an empty list rather than an error.
    return this.node?.asShoppingCart?.fragments?.addonShoppingCart?.items?.nodes.appliedAddons()
}

/**
 * Converts AddonShoppingCart.Node items to AppliedAddon list.
 */
private fun List<AddonShoppingCart.Node?>?.appliedAddons(): List<AppliedAddon> {
    // An item is skipped when it has no product fragment or its product has no id; the rest keep
    // their order.
    return this?.mapNotNull { node ->
        val product = node?.product?.fragments?.lansaLin ?: return@mapNotNull null
        AppliedAddon(
            id = product.id ?: return@mapNotNull null,
            shoppingCartId = node.id,
            defaultImageUrl = product.productColor?.defaultImage?.url
        )
    } ?: emptyList()
}

/**
 * Filters addon options to only include those with available nodes.
 */
fun FetchAddonOptionsQuery.Data.filteredAddonOptions(): List<AddonOption> {
    // The == true check drops options whose options or nodes are null; a list holding only null
    // nodes still counts as non-empty.
    return this.addonOptions.filter { it.options?.nodes?.isNotEmpty() == true }
}

/**
 * Extracts applied addons from the response after adding an addon to the cart.
 */
fun AddAddonItemToCartMutation.Data.updateAppliedAddons(): List<AppliedAddon> {
    // The whole returned cart is mapped, so the result is every applied addon after the add, not
    // only the added one.
    return this.addAddonItemToShoppingCart
        ?.addedItem
        ?.shoppingCart
        ?.fragments
        ?.addonShoppingCart
        ?.items
        ?.nodes
        .appliedAddons()
}

/**
 * Extracts applied addons from the response after removing an addon from the cart.
 */
fun RemoveAddonItemFromCartMutation.Data.updateAppliedAddons(): List<AppliedAddon> {
    // Mapping the returned cart gives the addons still applied after the removal.
    return this.removeAddonItemFromShoppingCart
        ?.removedItem
        ?.shoppingCart
        ?.fragments
        ?.addonShoppingCart
        ?.items
        ?.nodes
        .appliedAddons()
}
