/*
 * Holds the current category list and pushes it to the registered listeners.
 */
package app.category

class CategoryStore {
    /**
     * Because this is a set, registering the same listener twice still delivers only once.
     */
    private val listeners = mutableSetOf<CategoriesListener>()

    var categories = emptyList<Category>()
        set(value) {
            // Assigning a new list notifies every listener. Changing items inside the list does
            // not, so callers run notifyListeners afterwards.
            field = value
            notifyListeners()
        }

    fun notifyListeners() {
        listeners.forEach { listener ->
            listener.onCategoriesChanged(categories)
        }
    }

    fun addListener(listener: CategoriesListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CategoriesListener) {
        listeners.remove(listener)
    }
}
