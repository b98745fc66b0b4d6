/*
 * Adds callbacks for panel expand and collapse on top of the loading callbacks.
 */
package app.navigation3

import app.loadstate.LoadingListener

interface PanelStateListener : LoadingListener {
    fun onPanelExpanded()
    fun onPanelCollapsed()
}
