package app.selection

/**
 * A [AdapterListener] that offers a generic callback to signal selection of an item within a [RecyclerView].
 */
interface ItemCallback<T> : AdapterListener {

    /**
     * Receives the selected item, typed by [T].
     */
    fun onItem(item: T)
}
