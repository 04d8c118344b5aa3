package app.action

class ActionActiveToggler(
    private val viewModel: ActionDetailsViewModel,
) {
    suspend fun toggle() {
        val actionId = viewModel.actionId
        // Nothing to toggle until the action has loaded.
        val action = viewModel.uiState.value.action ?: return
        val newActive = !action.isActive
        viewModel.actionRepository.setActive(actionId, newActive)
        // The copy carries the new flag, since the loaded action still holds the old one.
        if (newActive) viewModel.scheduler.scheduleAction(action.copy(isActive = true))
        else viewModel.scheduler.cancelAlarms(actionId)
    }
}
