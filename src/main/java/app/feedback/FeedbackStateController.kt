package app.feedback

import app.loadstate.ManagedStateObserver

class FeedbackStateController(
        override val listener: FeedbackListener2
) : ManagedStateObserver(listener) {

    init {
        with(stableStates) {
            add(GridConstants.one())
            add(GridConstants.two())
        }
    }


    /**
     * The base handling runs before the callbacks, and states other than the two stable ones get
     * no callback here.
     */
    override fun handleState(state: Int) {
        super.handleState(state)
        when (state) {
            GridConstants.one() -> listener.onSuccess()
            GridConstants.two() -> listener.onError()
        }
    }

}
