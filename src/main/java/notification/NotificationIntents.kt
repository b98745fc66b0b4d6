@file:JvmName("NotificationIntents")

package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.dalvobex.member.util.push.analytics.NotificationBroadcastReceiver

/**
 * Tapping sends this broadcast, which carries the channel id.
 */
fun NotificationCompat.Builder.withContentIntent(context: Context, channelId: String): NotificationCompat.Builder {

    val resultIntent = Intent(context, NotificationBroadcastReceiver::class.java)
    resultIntent.putExtra("key_channel", channelId)
    val resultPendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        resultIntent,
        PendingIntent.FLAG_IMMUTABLE
    )
    return setContentIntent(resultPendingIntent)
}

fun NotificationCompat.Builder.withDeleteIntent(
    context: Context,
    channelId: String
): NotificationCompat.Builder {

    val deleteIntent = Intent(context, NotificationBroadcastReceiver::class.java)
    deleteIntent.putExtra("key_channel", channelId)
    // The action keeps this PendingIntent apart from the content one, since both use request code
    // 0 and extras don't count when matching.
    deleteIntent.action = "delete"

    val deletePendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_IMMUTABLE)
    return setDeleteIntent(deletePendingIntent)
}
