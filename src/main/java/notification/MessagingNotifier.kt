/*
 * Builds a high-priority message-category notification whose messaging style joins the messages of
 * the notification already shown under a fixed id with the message from the new push.
 * buildNotification applies the style first. It then adds the shared look, the channel-keyed click
 * and delete intents, and the app name as title. The only state it reads is the notification
 * manager's list of active notifications, so each call sees whatever the last posted notification
 * held.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import com.dalvobex.member.R
import com.dalvobex.member.data.model.push.MessagingPush
import java.util.Date

object MessagingNotifier {
    fun buildNotification(
        push: MessagingPush,
        context: Context,
        channelId: String,
        notificationManager: NotificationManager
    ): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // The style is set on the same builder, so the calls chained after it keep working on one
        // notification.
        val styleBuilder = applyMessagingStyle(builder, push, context, notificationManager)

        val notificationBuilder = styleBuilder
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat_notify_24dp)
            .setColor(ContextCompat.getColor(context, R.color.brand))
            .setDefaults(Notification.DEFAULT_ALL)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)

        return notificationBuilder
            .withContentIntent(context, channelId)
            .withDeleteIntent(context, channelId)
            .setContentTitle(context.getString(R.string.app_name))
            .build()
    }

    /**
     * Gives null when no notification with that id is currently shown, so the first message starts
     * a fresh conversation.
     */
    private fun findPushNotification(notificationManager: NotificationManager): Notification? {
        // 45875 is the id under which the messaging notification is shown
        return notificationManager.activeNotifications.firstOrNull { statusBarNotification ->
            statusBarNotification.id == 45875
        }?.notification
    }

    private fun findMessagingStyle(notificationManager: NotificationManager): NotificationCompat.MessagingStyle? {
        val notification = findPushNotification(notificationManager) ?: return null
        return NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
    }

    private fun applyMessagingStyle(
        builder: NotificationCompat.Builder,
        push: MessagingPush,
        context: Context,
        notificationManager: NotificationManager
    ): NotificationCompat.Builder {
        val personBundle = Bundle()
        // The sender name is the text before the first colon: "Ann: Hi" gives "Ann" and ":Hi"
        // gives an empty name, while a body without a colon or a null body falls back to the
        // stylist string.
        val name = push.body?.let {
            if (it.contains(":")) {
                it.substringBefore(":")
            } else {
                context.getString(R.string.stylist)
            }
        } ?: context.getString(R.string.stylist)
        personBundle.putCharSequence("name", name)
        val person = Person.fromBundle(personBundle)

        val userBundle = Bundle()
        userBundle.putCharSequence("name", context.getString(R.string.me));
        val user = Person.fromBundle(userBundle)

        // The text after the sender's name: "Ann: Hi" gives "Hi", and "Hi" stays "Hi". A null body
        // stays null.
        val messageBody = push.body?.substringAfter(":")?.trim()

        val messagingStyle = NotificationCompat.MessagingStyle(user)

        val previousMessagingStyles = findMessagingStyle(notificationManager)
        // Each earlier message is copied with its own text, timestamp and sender, so they stay
        // ahead of the new one in order.
        previousMessagingStyles?.messages?.forEach { message ->
            messagingStyle.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    message.text,
                    message.timestamp,
                    message.person
                )
            )
        }

        // The new message is stamped with the current time and carries a null text when the push
        // has no body.
        messagingStyle.addMessage(
            messageBody,
            (Date()).time,
            person
        )

        return builder.setStyle(messagingStyle)
    }
}
