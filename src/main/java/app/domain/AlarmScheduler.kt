/*
 * Scheduling takes the whole action, while cancelling takes only its id, so cancelling needs no
 * loaded action.
 */
package app.domain

import com.tordator.app.core.domain.model.RecurringAction

/**
 * Schedules and cancels an action's reminder alarms; implemented by ReminderAlarmScheduler.
 */
interface AlarmScheduler {
    fun schedule(action: RecurringAction)

    fun cancel(actionId: String)
}
