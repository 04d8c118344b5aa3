/*
 * Flips an action's active flag from the list screen, based on the snapshot it is given, and
 * schedules or cancels its alarms to match.
 */
package app.action

import com.tordator.app.core.domain.model.RecurringAction

class ActionToggleHandler(
    private val repository: ActionsViewModel,
    private val action: RecurringAction,
) {
    suspend fun toggle() {
        val id = action.id
        // The new flag comes from the passed snapshot, so a stale snapshot is toggled relative to
        // its own value.
        val newActive = !action.isActive
        repository.repository.setActive(id, newActive)
        if (newActive) repository.scheduler.scheduleAction(action.copy(isActive = true))
        else repository.scheduler.cancelAlarms(id)
    }
}
