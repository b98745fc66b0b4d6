/*
 * Receives title and comment edits, and value submissions paired with a callback.
 */
package app.feedback

import com.dalvobex.member.data.model.feedback.FeedbackValueItem

interface FeedbackListener {
    fun onTitleChanged(value: String)

    fun onCommentChanged(value: String)

    fun onValueSubmitted(value: FeedbackValueItem, callback: () -> Unit)
}
