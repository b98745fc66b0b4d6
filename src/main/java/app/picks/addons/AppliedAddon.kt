package app.picks.addons

/**
 * Domain model for an addon applied to a shopping cart.
 * Both AddToCart and RemoveFromCart mutations operate on the same AddonShoppingCart
 * graph type, so they map to this shared model.
 */
data class AppliedAddon(
    val id: String,
    val shoppingCartId: String,
    val defaultImageUrl: String?
)
