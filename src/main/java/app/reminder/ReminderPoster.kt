/*
 * Maps a ReminderChannel to its settings label and posts it as an auto-cancelling notification
 * with a fixed id, so each new post replaces the earlier one instead of stacking.
 */
package app.reminder

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.tordator.app.core.domain.model.ReminderChannel
import com.tordator.ssvstudio.R

/** Tells the user that the account's reminder channel was changed elsewhere (e.g. in Telegram). */
class ReminderPoster(private val context: Context) {
    fun post(channel: ReminderChannel) {
        // The when is an expression over the enum, so it must stay exhaustive: a new
        // ReminderChannel value will not compile until it gets a label here.
        val label = when (channel) {
            ReminderChannel.BOTH -> R.string.settings_channel_both
            ReminderChannel.TELEGRAM -> R.string.settings_channel_telegram
            ReminderChannel.DEVICE -> R.string.settings_channel_device
        }
        val notification = NotificationCompat.Builder(context, "tordator_actions_v2")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.notification_color))
            .setContentTitle(context.getString(R.string.settings_channel_title))
            .setContentText(context.getString(label))
            .setAutoCancel(true)
            .build()
        // Nothing is posted while notifications are disabled for the app, and a SecurityException
        // from notify is swallowed, so the call never throws to its caller.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            try {
                NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
            } catch (e: SecurityException) {
                // POST_NOTIFICATIONS not granted.
            }
        }
    }

    private companion object {
        /**
         * One shared id for every channel notice.
         */
        const val NOTIFICATION_ID = 893208
    }
}
