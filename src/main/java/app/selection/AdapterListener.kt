package app.selection

/**
 * The listener a [SelectableAdapter] reports to; see [PositionListener] and [ItemCallback].
 */
interface AdapterListener
