/*
 * Each show method picks a channel id, creates that channel with high importance if it is missing,
 * builds the notification with its notifier and then posts it. Standard ids come from a counter
 * kept in private SharedPreferences, so they keep growing across launches, while the messaging id
 * never changes.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.R
import com.dalvobex.member.data.model.push.MessagingPush
import com.dalvobex.member.data.model.push.StandardPush
import notification.MessagingNotifier
import notification.StandardNotifier

/**
 * Shows the app's push notifications. Stylist messages go on the messaging channel under one id,
 * so a new message joins the conversation already shown; other pushes go on the channel they
 * name (the updates channel when they name none), each under its own id.
 */
object NotificationHelper {
    /** The id of the messaging notification (MessagingNotifier looks it up to extend it). */
    const val MESSAGING_NOTIFICATION_ID = 45875

    private const val STANDARD_ID_PREFS = "notification_ids"
    private const val NEXT_STANDARD_ID_KEY = "next_standard_id"

    /**
     * This is read when the object is first used, through DalvoBexApplication.application, so
     * nothing may touch this object before the application's onCreate has set that field. A first
     * run starts at 1.
     */
    private var nextStandardId = context.getSharedPreferences(STANDARD_ID_PREFS, Context.MODE_PRIVATE).getInt(NEXT_STANDARD_ID_KEY, 1)

    private val context: Context get() = DalvoBexApplication.application

    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Builds the notification (its pictures are fetched here, so call it off the main thread) and shows it. */
    @JvmStatic
    fun showStandardNotification(push: StandardPush) {
        val channelId = push.channelId?.takeIf { it.isNotBlank() } ?: context.getString(R.string.standard_notification_channel_id)
        // Whichever call creates a channel fixes its name, because createChannel never changes an
        // existing channel. So a standard push naming the messaging channel uses the messaging
        // name too.
        val channelName = if (channelId == context.getString(R.string.messaging_notification_channel_id)) {
            R.string.messaging_notification_channel_name
        } else {
            R.string.standard_notification_channel_name
        }
        createChannel(channelId, context.getString(channelName))
        val notification = StandardNotifier.buildNotification(push, context, channelId)
        // The bump and the save happen under the object's lock, so concurrent pushes get different
        // ids. With the counter at 7, this call posts id 7 and stores 8. apply saves
        // asynchronously, but later calls read the in-memory counter.
        val id = synchronized(this) {
            nextStandardId++.also {
                context.getSharedPreferences(STANDARD_ID_PREFS, Context.MODE_PRIVATE).edit()
                    .putInt(NEXT_STANDARD_ID_KEY, nextStandardId).apply()
            }
        }
        notificationManager.notify(id, notification)
    }

    @JvmStatic
    fun showMessagingNotification(push: MessagingPush) {
        val channelId = context.getString(R.string.messaging_notification_channel_id)
        createChannel(channelId, context.getString(R.string.messaging_notification_channel_name))
        val notification = MessagingNotifier.buildNotification(push, context, channelId, notificationManager)
        notificationManager.notify(MESSAGING_NOTIFICATION_ID, notification)
    }

    private fun createChannel(id: String, name: String) {
        // Channels exist only from Android O, so older versions skip this; a channel that already
        // exists is left exactly as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(id) == null) {
            notificationManager.createNotificationChannel(NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH))
        }
    }
}
