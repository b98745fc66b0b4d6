/*
 * Sends feedback updates through MembersApi and passes each response to requireSuccessful. Both
 * functions return Unit, so callers get no response body. swapPreviewProduct is keyed by order id,
 * updateFeedback by item id.
 */
package repository

import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.network.api.MembersApi

class FeedbackRepository(
	private val api: MembersApi
) {

	suspend fun swapPreviewProduct(diabloOrderId: Long, updateFeedbackRequest: UpdateFeedbackRequest) {
		requireSuccessful(api.swapPreviewProduct(diabloOrderId, updateFeedbackRequest))
	}

	suspend fun updateFeedback(itemId: Long, updateFeedbackRequest: UpdateFeedbackRequest) {
		requireSuccessful(api.updateFeedback(itemId, updateFeedbackRequest))
	}
}
