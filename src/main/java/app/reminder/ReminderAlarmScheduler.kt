/*
 * Schedules AlarmManager broadcasts to NotificationReceiver for recurring actions over a 14-day
 * span starting today, and cancels them again. Each alarm's PendingIntent is keyed by a request
 * code built from step, action id and date, so buildIntent, scheduleAt and cancelAlarms reach the
 * same alarm for the same triple. scheduleAction sets step-0 alarms at the window start on
 * matching weekdays, scheduleAt adds one later alarm for a given step, and cancelAlarms clears
 * steps 0 to 7 across the same 14 days. Exact alarms are used when permitted, otherwise inexact
 * ones; rescheduleActions always cancels before scheduling.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.domain.AlarmScheduler
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.service.notification.DailyAlarmReceiver
import com.tordator.app.service.notification.NotificationReceiver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class ReminderAlarmScheduler(
    private val context: Context
) : AlarmScheduler {

    companion object {
        // Steps whose alarms are looked up and cancelled per action and day.
        val stepsStartAlarms: List<Int> = (0 until 8)
            .toList()
            .distinct()

        /**
         * The date's ISO text is concatenated between id and step before hashing, so the same
         * triple always yields the same code and a repeat getBroadcast replaces that alarm rather
         * than adding one.
         */
        fun computeRequestCode(step: Int, actionId: String, date: LocalDate): Int =
            kotlin.math.abs((actionId + date + step).hashCode())
    }

    /**
     * FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent, so the
     * receiver sees the newest step and date.
     */
    fun buildIntent(step: Int, actionId: String, date: LocalDate): PendingIntent {
        val requestCode = computeRequestCode(step, actionId, date)
        val intent = Intent(context, NotificationReceiver::class.java).apply {
            putExtra("extra_action_id", actionId)
            putExtra("extra_step", step)
            putExtra("extra_window_date", date.toString())
        }
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun scheduleAt(actionId: String, step: Int, windowDate: LocalDate, at: LocalDateTime) {
        val triggerAt = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Times at or before now are dropped without scheduling anything.
        if (triggerAt <= System.currentTimeMillis()) return
        val pendingIntent = buildIntent(step, actionId, windowDate)
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        // From Android 12, without the exact-alarm permission, set is used instead, and the system
        // may deliver it late.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
            !am.canScheduleExactAlarms()
        ) {
            am.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            return
        }
        // setExactAndAllowWhileIdle also fires while the device is in Doze.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
    }

    fun scheduleAction(action: RecurringAction) {
        if (!action.isActive) return

        val today = LocalDate.now()
        // Offsets 0 to 13 cover today plus 13 days; cancelAlarms walks the same range, so the two
        // must change together.
        for (offset in 0..13) {
            val date = today.plusDays(offset.toLong())
            val weekday = date.dayOfWeek.value  // 1=Mon..7=Sun

            if (!action.isScheduledOn(weekday)) continue

            val triggerAt = LocalDateTime.of(date, action.timeWindowStart)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

            // A slot today whose window start has already passed is skipped, as are all of its
            // later steps.
            if (triggerAt <= System.currentTimeMillis()) continue

            // Only step 0 is set here; later steps for a window come from scheduleAt.
            val pendingIntent = buildIntent(0, action.id, date)
                val am = context.getSystemService(AlarmManager::class.java) ?: continue
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
                !am.canScheduleExactAlarms()
            ) {
                am.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
                continue
            }
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        }
    }

    fun cancelAlarms(actionId: String) {
        val today = LocalDate.now()
        for (offset in 0..13) {
            val date = today.plusDays(offset.toLong())
            for (step in stepsStartAlarms) {
                val requestCode = computeRequestCode(step, actionId, date)
                // FLAG_NO_CREATE returns null when no alarm exists for that code, so missing steps
                // are skipped; extras are ignored when matching, so a bare intent finds alarms
                // that buildIntent made.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    Intent(context, NotificationReceiver::class.java),
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                ) ?: continue
                context.getSystemService(AlarmManager::class.java)?.cancel(pendingIntent)
                // Cancelling the PendingIntent itself stops later FLAG_NO_CREATE lookups from
                // finding it again.
                pendingIntent.cancel()
            }
        }
    }

    override fun schedule(action: RecurringAction) = scheduleAction(action)

    override fun cancel(actionId: String) = cancelAlarms(actionId)

    fun rescheduleActions(actions: List<RecurringAction>) {
        for (action in actions) {
            // Cancelling first clears alarms on weekdays the action no longer uses, or for an
            // action that is now inactive.
            cancelAlarms(action.id)
            scheduleAction(action)
        }
    }

    /**
     * First fires about one day after the call, then repeats daily at inexact times; the fixed
     * request code makes repeat calls replace the alarm.
     */
    fun scheduleDailyAlarm() {
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        val intent = Intent(context, DailyAlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            893207,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        am.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }
}
