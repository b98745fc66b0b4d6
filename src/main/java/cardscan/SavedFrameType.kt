/*
 * Pairs the hasCard and hasPan flags as one comparable value.
 */
package cardscan

internal data class SavedFrameType(
    val hasCard: Boolean,
    val hasPan: Boolean
)
