/*
 * Three fixed states that FenleTraViewModel reports through its status LiveData.
 */
package app.dashboard2

sealed class FenleTraState {
    object Success : FenleTraState()
    object Error : FenleTraState()
    object Loading : FenleTraState()
}
