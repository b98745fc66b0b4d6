/*
 * String constants for the JSON "type" field that Feedback's creator switches on.
 */
package com.dalvobex.member.data.model.feedback

interface FeedbackType {
	companion object {
		const val TAG = "tag"
		const val QUESTION = "question"
	}
}
