/*
 * Callbacks a state machine invokes as the observed loading state changes.
 */
package app.loadstate

interface StateCallbacks {
    fun onFailed()

    fun onFinished()

    fun onFirstLoad()

    fun onReset()

    fun onLoaded()

    fun onLoading()

    fun showSpinner()
}
