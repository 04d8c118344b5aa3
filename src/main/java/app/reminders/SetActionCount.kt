/*
 * Suspend function object that, when invoked, stores count as the action count in the view model's
 * settings.
 */
package app.reminders

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation

class SetActionCount(
    val viewModel: ReminderViewModel,
    val count: Int,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settings.setActionCount(count)
    }
}
