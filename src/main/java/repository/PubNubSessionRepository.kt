/*
 * Fetches PubNub session information from MembersApi and returns the response as received, with no
 * checks or mapping.
 */
package repository

import com.dalvobex.member.data.model.messaging.messageDegrade.PubNubSessionResponse
import com.dalvobex.member.data.network.api.MembersApi

class PubNubSessionRepository(
    private val membersApi: MembersApi
) {
    suspend fun fetchPubNubSession(): PubNubSessionResponse {
        return membersApi.getSessionInfo()
    }
}
