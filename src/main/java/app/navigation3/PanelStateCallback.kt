/*
 * This observer registers collapsed and expanded as stable states. After the base class handles
 * each state, it tells the listener when the panel collapses or expands.
 */
package app.navigation3

import app.loadstate.ManagedStateObserver

class PanelStateCallback(override val listener: PanelStateListener) : ManagedStateObserver(listener) {

    init {
        stableStates.apply {
            add(PanelStates.collapsedState())
            add(PanelStates.expandedState())
        }
    }

    override fun handleState(state: Int) {
        super.handleState(state)

        // Any other state code gets only the base class handling.
        when (state) {
            PanelStates.collapsedState() -> listener.onPanelCollapsed()
            PanelStates.expandedState() -> listener.onPanelExpanded()
        }
    }
}
