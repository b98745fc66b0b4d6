/*
 * Two-method callback that lets a caller report whether an action was cancelled or confirmed.
 */
package app.trunk.detail

interface TrunkActionCallback {
    fun onCancel()
    fun onConfirm()
}
