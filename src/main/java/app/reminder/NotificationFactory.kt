/*
 * Turns a RecurringAction and the date of its window into a high-priority notification. Tapping
 * the notification opens the app. Its two buttons send broadcasts to NotificationActionReceiver
 * that carry the action id and the window date, built by actionIntent.
 */
package app.reminder

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.service.notification.NotificationActionReceiver
import com.tordator.ssvstudio.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * Builds the reminder notification of one prompt step on channel tordator_actions_v2, with the
 * complete and snooze actions handled by NotificationActionReceiver.
 */
object NotificationFactory {
    fun build(context: Context, action: RecurringAction, step: Int, windowDate: LocalDate): Notification {
        val fmt = DateTimeFormatter.ofPattern("HH:mm")
        // When the package has no launch intent, the let yields null and the notification is built
        // without a tap target.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            PendingIntent.getActivity(
                context, abs(action.id.hashCode()), it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return NotificationCompat.Builder(context, "tordator_actions_v2")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.notification_color))
            .setContentTitle(action.title)
            .setContentText("${action.timeWindowStart.format(fmt)} – ${action.timeWindowEnd.format(fmt)}")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(open)
            .addAction(0, context.getString(R.string.completion_complete),
                actionIntent(context, NotificationActionReceiver.ACTION_COMPLETE, action.id, windowDate))
            .addAction(0, context.getString(R.string.notif_action_snooze),
                actionIntent(context, NotificationActionReceiver.ACTION_SNOOZE, action.id, windowDate))
            .build()
    }

    private fun actionIntent(context: Context, intentAction: String, actionId: String, date: LocalDate): PendingIntent {
        val intent = Intent(context, NotificationActionReceiver::class.java).apply {
            action = intentAction
            putExtra("extra_action_id", actionId)
            // The date travels as LocalDate.toString, the ISO yyyy-MM-dd form.
            putExtra("extra_window_date", date.toString())
        }
        return PendingIntent.getBroadcast(
            context, abs((intentAction + actionId + date).hashCode()), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
