package app.util

import com.dalvobex.member.data.model.messaging.messageDegrade.Message

object MessageUtils {

    /**
     * The id of the message object will look like: layer:///messages/<id>
     * We need to get rid of "layer:///messages/"
     */
    fun toMessageId(id: String?): String? = id?.replace("layer:///messages/", "")

    /**
     * Count the unread messages
     * @param messages to count the unread messages
     * @return number of unread
     **/
    fun countUnread(messages: List<Message>): Int =
        messages.filter { message ->
            val memberKey = message.recipientStatus
                ?.keys
                ?.find { it.contains("member") }
            // A message without recipientStatus counts as unread. Only the exact string "read"
            // counts as read.
            val status = message.recipientStatus?.get(memberKey)

            status != "read"
        }.size

    /** Mark the messages as read */
    fun markAsRead(messages: List<Message>) {
        // The list is changed in place and the map result is discarded. A message without a key
        // containing "member" is left as it is.
        messages.map { message ->
            val memberKey = message.recipientStatus
                ?.keys
                ?.find { it.contains("member") }
                ?: return@map null

            // Only the first key containing "member" is set.
            message.recipientStatus?.put(memberKey, "read")
            Unit
        }
    }
}
