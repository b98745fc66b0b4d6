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
    // One request code per channel, and the extras replaced on each build: PendingIntents that
    // differ only in extras are one and the same, so a shared code would keep the first channel.
    val resultPendingIntent = PendingIntent.getBroadcast(
        context,
        channelId.hashCode(),
        resultIntent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    return setContentIntent(resultPendingIntent)
}

fun NotificationCompat.Builder.withDeleteIntent(
    context: Context,
    channelId: String
): NotificationCompat.Builder {

    val deleteIntent = Intent(context, NotificationBroadcastReceiver::class.java)
    deleteIntent.putExtra("key_channel", channelId)
    // The action keeps this PendingIntent apart from the content one of the same channel, since
    // both use the channel's request code and extras don't count when matching.
    deleteIntent.action = "delete"

    val deletePendingIntent = PendingIntent.getBroadcast(
        context, channelId.hashCode(), deleteIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    return setDeleteIntent(deletePendingIntent)
}
