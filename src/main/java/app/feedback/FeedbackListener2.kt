package app.feedback

import app.loadstate.LoadingListener

/**
 * FeedbackStateController calls these for the two stable result states.
 */
interface FeedbackListener2 : LoadingListener {
    fun onSuccess()

    fun onError()
}
