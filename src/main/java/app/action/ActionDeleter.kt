/*
 * Deletes the details screen's action in a fixed order: its alarms, then its completion records,
 * then the action itself, and only then marks the state deleted with the dialog closed.
 */
package app.action

import repository.CompletionRecordRepository
import kotlinx.coroutines.flow.update

class ActionDeleter(
    private val viewModel: ActionDetailsViewModel,
) {
    suspend fun delete() {
        val actionId = viewModel.actionId
        viewModel.scheduler.cancelAlarms(actionId)
        (viewModel.completionRepository as CompletionRecordRepository).dao.deleteByAction(actionId)
        viewModel.actionRepository.removeAction(actionId)
        // If any earlier step throws, this line is never reached, so isDeleted stays false.
        viewModel.uiState.update { it.copy(showDeleteDialog = false, isDeleted = true) }
    }
}
