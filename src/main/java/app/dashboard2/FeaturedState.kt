/*
 * The four stateless states the featured trunks screen can show.
 */
package app.dashboard2

sealed class FeaturedState {
    object Error : FeaturedState()
    object Success : FeaturedState()
    object Loading : FeaturedState()
    object Empty : FeaturedState()
}
