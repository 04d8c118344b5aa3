/*
 * Suspend function object that wipes reminder data: it loads the device session, removes alarms,
 * completions and actions, clears sync state, and marks onboarding unseen.
 */
package app.reminders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

import kotlin.coroutines.Continuation

class ResetReminders(
    val viewModel: ReminderViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        deviceLink.loadSession()
        val actions = actionRepository.getAll()
        // Alarms are cancelled while action ids can still be read, before deleteAll removes the
        // actions.
        actions.forEach { scheduler.cancel(it.id) }
        completionRepository.deleteAll()
        actionRepository.deleteAll()
        syncState.clear()
        settings.setOnboardingSeen(false)
        _uiState.update { it.copy(loaded = false, hasPermission = true) }
    }
}
