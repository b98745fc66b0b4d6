/*
 * Builds a high-priority notification from a standard push, taking the body, ticker and category
 * from the push and falling back to the app name when there is no title. It also adds the shared
 * channel-keyed click and delete intents. Up to two images are fetched through Glide with blocking
 * calls: a big picture that decides the style, and a circular large icon. A call therefore waits
 * on the network, and any failed load just leaves that image out.
 */
package notification

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dalvobex.member.R
import com.dalvobex.member.data.model.push.StandardPush
import com.bumptech.glide.Glide

object StandardNotifier {
    fun buildNotification(push: StandardPush, context: Context, channelId: String): Notification {
        val builder = NotificationCompat.Builder(context, channelId)

        val title = push.title ?: context.getString(R.string.app_name)

        val styleBuilder = builder
            .setContentTitle(title)
            .setContentText(push.body)

        // The style is chosen before the other settings, and the large icon is added mid-chain
        // through run because applyLargeIcon takes the builder as an argument.
        return applyBigPicture(styleBuilder, push, context)
            .setTicker(push.ticker)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat_notify_24dp)
            .run { applyLargeIcon(this, push, context) }
            .setColor(ContextCompat.getColor(context, R.color.brand))
            .setDefaults(Notification.DEFAULT_ALL)
            .setCategory(push.category)
            .withContentIntent(context, channelId)
            .withDeleteIntent(context, channelId)
            .build()
    }

    private fun applyLargeIcon(
        builder: NotificationCompat.Builder,
        push: StandardPush,
        context: Context
    ): NotificationCompat.Builder {
        // A null, empty or whitespace-only URL skips the download and leaves no large icon.
        if (!push.iconUrl.isNullOrBlank()) {
            try {
                val requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(push.iconUrl)
                    .circleCrop()

                val iconSize = context.resources.getDimensionPixelSize(R.dimen.notificationLargeIconSize)

                // get() blocks until Glide delivers the square bitmap; any exception, such as a
                // failed load, is swallowed and the builder is returned unchanged.
                val largeIconBitmap = requestBuilder
                    .submit(iconSize, iconSize)
                    .get()

                builder.setLargeIcon(largeIconBitmap)
            } catch (ignored: Exception) {
            }
        }

        return builder
    }

    private fun applyBigPicture(
        builder: NotificationCompat.Builder,
        push: StandardPush,
        context: Context
    ): NotificationCompat.Builder {
        // Stays null when there is no URL or the load fails, which selects the text style below.
        var bigPicture: Bitmap? = null

        if (!push.imageUrl.isNullOrBlank()) {
            try {
                val width = context.resources.getDimensionPixelSize(R.dimen.notificationImageWidth)
                val height = context.resources.getDimensionPixelSize(R.dimen.notificationImageHeight)

                bigPicture = Glide.with(context)
                    .asBitmap()
                    .load(push.imageUrl)
                    .centerCrop()
                    .submit(width, height)
                    .get()
            } catch (ignored: Exception) {
            }
        }

        // With a picture, the body shows as summary text under it; without one, the body is shown
        // as expanded big text.
        return if (bigPicture != null) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bigPicture)
                    .setSummaryText(push.body)
            )
        } else {
            builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(push.body)
            )
        }
    }
}
