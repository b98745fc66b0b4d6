/*
 * Selects which of two looks a button view is given when styled.
 */
package app.dialogs

enum class ButtonStyle {
    Primary,
    Secondary
}
