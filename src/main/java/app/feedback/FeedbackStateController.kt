/*
 * Watches integer save states, marks the saved and failed states as stable, and forwards each one
 * to the listener's success or error callback.
 */
package app.feedback

import app.loadstate.ManagedStateObserver

class FeedbackStateController(
        override val listener: FeedbackSaveListener
) : ManagedStateObserver(listener) {

    init {
        with(stableStates) {
            add(FeedbackSaveState.saved())
            add(FeedbackSaveState.failed())
        }
    }


    override fun handleState(state: Int) {
        // The base class handles the state before the listener is called.
        super.handleState(state)
        when (state) {
            FeedbackSaveState.saved() -> listener.onSuccess()
            FeedbackSaveState.failed() -> listener.onError()
        }
    }

}
