package app.selection

/**
 * A [AdapterListener] that supplies view [position] as a means to signal selection to any [RecyclerView] containers.
 */
interface PositionListener : AdapterListener {

    /**
     * Receives the adapter position of the clicked item view.
     */
    fun onPosition(position: Int)
}
