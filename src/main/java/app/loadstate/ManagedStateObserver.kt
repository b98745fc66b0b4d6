/*
 * Dismisses the listener's loading dialog before each handled state and on each forever-observed
 * change, logging both.
 */
package app.loadstate

import app.logging.Logger

open class ManagedStateObserver(listener: LoadingListener) : StateMachine(listener) {

    override fun handleState(state: Int) {
        Logger.log("::manageState")
        (listener as LoadingListener).viewState.dismissLoading()
        super.handleState(state)
    }

    /**
     * Replaces the base version, which throws, so forever-observed values only dismiss the dialog.
     */
    override fun onStateChanged(state: Int) {
        Logger.log("::onObserverCalled")
        (listener as LoadingListener).viewState.dismissLoading()
    }
}
