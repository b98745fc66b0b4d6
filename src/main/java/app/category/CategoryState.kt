/*
 * The two states a category can be set to: SUGGESTED clears its selection and SELECTED sets it.
 */
package app.category

enum class CategoryState {
    SUGGESTED,
    SELECTED
}
