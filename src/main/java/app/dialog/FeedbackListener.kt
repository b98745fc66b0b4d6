/*
 * Callback that receives the chosen feedback tags and comment text.
 */
package app.dialog

interface FeedbackListener {
    fun onFeedbackSubmitted(feedbacks: List<String>, comment: String)
}
