/*
 * Fills in state callbacks with defaults, where the spinner and loading states show the held
 * dialog in matching styles, the rest do nothing, and onLoaded is left to implementers.
 */
package app.loadstate

import app.util.LoadingDialog
import app.util.LoadingDialog.LoadingStyle

interface LoadingListener : StateCallbacks {
    val viewState: LoadingDialog

    override fun showSpinner() {
        viewState.showLoading(LoadingStyle.SPINNER)
    }

    override fun onLoading() {
        viewState.showLoading(LoadingStyle.LOADING)
    }

    override fun onFailed() {}

    override fun onFirstLoad() {}

    override fun onReset() {}

    override fun onFinished() {}
}
