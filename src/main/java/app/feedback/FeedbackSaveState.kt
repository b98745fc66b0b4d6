/*
 * saved() always returns 1 and failed() always returns 2.
 */
package app.feedback

/**
 * The states a feedback save ends in, as FeedbackStateController reads them; each call returns
 * the same fixed Int.
 */
object FeedbackSaveState {
    fun failed() = 2
    fun saved() = 1
}
