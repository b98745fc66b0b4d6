/*
 * Category model whose select and deselect set the selection flag on this same instance and return
 * it, so calls can be chained.
 */
package app.category

data class Category(
    val name: String,
    val imageUrl: String,
    var isSelected: Boolean = false,
    var comment: String = ""
) {
    val hasComment get() = comment.isNotEmpty()

    fun select() = apply {
        isSelected = true
    }

    fun deselect() = apply {
        isSelected = false
    }
}
