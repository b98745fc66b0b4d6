/*
 * Receives addon selection, in-trunk and add clicks, keyed by addon id or cart id.
 */
package addon.list

interface AddonCoordinator {
    fun onAddonSelected(addonId: String)
    fun onInTrunkClicked(addonShoppingCartId: String)
    fun onAddClicked(addonId: String)
}
