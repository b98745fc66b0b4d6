/*
 * Integer codes for the two panel states: collapsed is 1 and expanded is 2.
 */
package app.navigation3

object PanelStates {
    fun collapsedState() = 1
    fun expandedState() = 2
}
