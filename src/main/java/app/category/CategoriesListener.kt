/*
 * Callback that receives the whole category list each time it changes.
 */
package app.category

fun interface CategoriesListener {
    fun onCategoriesChanged(categories: List<Category>)
}
