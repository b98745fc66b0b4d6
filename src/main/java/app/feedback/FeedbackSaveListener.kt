/*
 * Adds two end callbacks, for success and for failure, on top of LoadingListener.
 */
package app.feedback

import app.loadstate.LoadingListener

/**
 * FeedbackStateController calls these for the two stable result states.
 */
interface FeedbackSaveListener : LoadingListener {
    fun onSuccess()

    fun onError()
}
