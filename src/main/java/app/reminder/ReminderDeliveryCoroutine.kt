/*
 * Checks that the action is still active for the window date, shows a notification when the
 * reminder channel allows it, and then asks PromptPlanner what comes next. The planner gets the
 * saved prompt count and a PromptPolicy read from stored preferences. Its outcome decides whether
 * the new count is saved and whether scheduleAt sets one more alarm for the same window date.
 */
package app.reminder

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import app.planning.PromptPlanner
import app.policy.wire.PromptPolicy
import app.policy.wire.PromptPolicyParser
import com.tordator.app.service.notification.NotificationReceiver
import java.time.LocalDate
import java.time.LocalDateTime

// Handles one reminder broadcast for an action and its window date, then finishes the pending result.
class DeliveryCoroutine(
    private val receiver: NotificationReceiver
) {
    suspend operator fun invoke(
        actionId: String,
        step: Int,
        windowDate: LocalDate,
        appContext: Context,
        pendingResult: BroadcastReceiver.PendingResult
    ) {
        try {
            // Early returns still run the finally block, so the broadcast is always finished.
            if (!receiver.adsHelper.isActiveOnDate(actionId, windowDate)) return

            val action = receiver.actionRepository.getRecurringAction(actionId) ?: return

            val channel = receiver.reminderHelper.getReminderChannel()
            val shouldNotify = channel.deviceShouldNotify(receiver.reminderHelper.isDeviceNotificationEnabled())
            if (shouldNotify) {
                val notification = NotificationFactory.build(appContext, action, step, windowDate)
                val nm = appContext.getSystemService(NotificationManager::class.java)
                // The id comes only from the action id, so each new reminder for an action
                // replaces the one before it.
                nm?.notify(Math.abs(actionId.hashCode()), notification)
            }

            val existing = receiver.completionRepository.getRecordByActionAndDate(actionId, windowDate)
            val body = receiver.missedStateHandler.preferences.getString("body", null)

            // A missing body or one that fails to parse both fall back to the default policy.
            val policy = if (body == null) PromptPolicy.DEFAULT
                         else PromptPolicyParser.parse(body) ?: PromptPolicy.DEFAULT

            val outcome = PromptPlanner.plan(
                currentPromptCount = existing?.promptCount ?: 0,
                notificationShown = shouldNotify,
                promptStyle = action.promptStyle,
                windowDate = windowDate,
                windowStart = action.timeWindowStart,
                windowEnd = action.timeWindowEnd,
                now = LocalDateTime.now(),
                policy = policy
            )

            if (outcome.persistCount) {
                receiver.saveCompletion(actionId, windowDate, existing, outcome.promptCount)
            }
            // The next alarm uses the new prompt count as its step, so it gets a request code
            // distinct from the current step's; past times are dropped inside scheduleAt.
            outcome.nextPromptAt?.let { nextAt ->
                receiver.scheduler.scheduleAt(actionId, outcome.promptCount, windowDate, nextAt)
            }
        } finally {
            pendingResult.finish()
        }
    }
}
