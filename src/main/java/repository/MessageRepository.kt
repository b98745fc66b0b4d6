/*
 * Wraps MembersApi calls that fetch messages after an optional last message id and mark messages
 * read up to a given id.
 */
package repository

import app.logging.Logger
import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.model.messaging.messageDegrade.TCMessageReceiveResponse
import com.dalvobex.member.data.network.api.MembersApi

class MessageRepository(
    private val membersApi: MembersApi,
    private val log: Logger
) {
    // The other request parameters keep their defaults.
    suspend fun fetchMessages(lastMessageId: String?): TCMessageReceiveResponse =
        membersApi.getMessages(lastMessageId = lastMessageId)

    /**
     * Failures are logged through Logger and not rethrown, so callers get no exception from this
     * call.
     */
    suspend fun updateReadMessages(mostRecentMessageId: String) {
        try {
            membersApi.updateReadMessage(mostRecentMessageId).requireSuccessful()
        } catch (e: Exception) {
            log.logError(e)
        }
    }
}
