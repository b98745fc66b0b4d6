/*
 * Wraps a CategoryStore so screens can read or replace the list, change one category's selection,
 * or apply saved request needs. Each change is then sent out to the listeners.
 */
package app.category

import base.BaseViewModel
import com.dalvobex.member.data.model.trunkschedule.TrunkRequestNeed

class CategoryViewModel : BaseViewModel() {
    private val store: CategoryStore = CategoryStore()

    fun getCategories(): List<Category> {
        return store.categories
    }

    fun setCategories(categories: List<Category>) {
        store.categories = categories
    }

    fun setCategoryState(category: Category, state: CategoryState) {
        // Matching is by name, so the passed object need not be the stored one. With duplicate
        // names only the first match changes, and no match means no notification.
        val addedCategory = getCategories().find { c-> c.name == category.name }
        addedCategory?.let { cat ->
            when(state) {
                CategoryState.SUGGESTED -> cat.deselect()
                CategoryState.SELECTED -> cat.select()
            }
            store.notifyListeners()
        }
    }

    fun addListener(listener: CategoriesListener) {
        store.addListener(listener)
    }

    fun removeListener(listener: CategoriesListener) {
        store.removeListener(listener)
    }

    fun applyRequestNeeds(trunkRequestNeeds: List<TrunkRequestNeed>) {
        for (request in trunkRequestNeeds) {
            // For example, a need named "Toys" with note "fragile" sets that category's comment to
            // "fragile" and selects it. Needs with no matching name are skipped.
            val addedCategory = getCategories().find { c -> request.name == c.name }
            addedCategory?.let { cat ->
                cat.comment = request.note
                cat.select()
            }
        }
        // Listeners are notified once, after the whole loop, even when nothing matched.
        store.notifyListeners()
    }
}
