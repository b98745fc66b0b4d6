/*
 * Drives a style-swipe session against the members API: start a session, fetch products, send
 * feedback per style variant, then end it using a session id.
 */
package repository

import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.network.api.MembersApi

class StyleSwipeRepository(private val membersApi: MembersApi) {

    suspend fun endStyleSwipeSession(sessionId: String) =
        requireSuccessful(membersApi.endStyleSwipeSession(sessionId))

    /**
     * Asks for 25 products and returns the response's products list, which may be null.
     */
    suspend fun getStyleSwipeProducts() =
        membersApi.getStyleSwipeProducts(25).apply {
            products?.map {
                if (
                    it.imageUrl?.startsWith("https") == false
                ) {
                    it.imageUrl.replace("http", "https")
                }
                Unit
            }
        }.products

    suspend fun sendFeedback(sessionId: String, styleVariantId: String, feedback: String) =
        requireSuccessful(membersApi.sendStyleSwipeFeedback(sessionId, styleVariantId, feedback))

    suspend fun startStyleSwipeSession() = membersApi.startStyleSwipeSession().styleSwipeSession
}
