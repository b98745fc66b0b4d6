/*
 * Reads and submits stylist ratings through MembersApi; reads are keyed by sales order id.
 */
package repository

import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRating
import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRatingRequest
import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRatingResponse
import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRatingsFullResponse
import com.dalvobex.member.data.network.api.MembersApi

class StylistRatingsRepository(
	private val api: MembersApi
) {

	suspend fun fetchStylistRatings(salesOrderId: Long): StylistRatingsFullResponse {
		return api.getStylistRating(salesOrderId)
	}

	/**
	 * Wraps the single rating in StylistRatingRequest under the named field stylistRating, the
	 * body shape setStylistRating takes, and returns the response unchanged.
	 */
	suspend fun submitStylistRating(rating: StylistRating): StylistRatingResponse {
		return api.setStylistRating(StylistRatingRequest(stylistRating = rating))
	}
}
