/*
 * Writes the new active flag for the details screen's action, then schedules or cancels its alarms
 * to match.
 */
package app.action

class ActionActiveToggler(
    private val viewModel: ActionDetailsViewModel,
) {
    suspend fun toggle(newActive: Boolean) {
        val actionId = viewModel.actionId
        // Until the first load fills the state, the call returns here and writes nothing, not even
        // the repository flag.
        val action = viewModel.uiState.value.action ?: return
        viewModel.actionRepository.setActive(actionId, newActive)
        // The state's copy may still hold the old flag, so it is forced to true before it is
        // scheduled.
        if (newActive) viewModel.scheduler.scheduleAction(action.copy(isActive = true))
        else viewModel.scheduler.cancelAlarms(actionId)
    }
}
