/*
 * Keeps the details state in step with storage. It combines the action's flow with its
 * completion-record flow and rebuilds the state through ActionDetailsLoader on each change. The
 * result is stored in uiState. observe suspends for as long as the flows run, so the ViewModel
 * launches it once in its own scope.
 */
package app.action

import repository.CompletionRecordRepository
import com.tordator.app.core.data.repository.DomainMappingFlow
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.RecurringAction
import repository.RecurringActionRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import java.time.LocalDate

class ActionDetailsObserver(
    private val viewModel: ActionDetailsViewModel,
) {
    suspend fun observe() {
        // The date is fixed when observation starts, so the seven-day window does not move past
        // midnight until observe is started again.
        val date = LocalDate.now()
        val actionId = viewModel.actionId
        // combine waits for one value from each flow, then recomputes whenever either flow emits.
        combine(
            DomainMappingFlow<RecurringAction?>((viewModel.actionRepository as RecurringActionRepository).dao.observeById(actionId), 4),
            DomainMappingFlow<List<CompletionRecord>>(
                (viewModel.completionRepository as CompletionRecordRepository).dao.observeByAction(actionId),
                0,
            ),
        ) { action, records -> ActionDetailsLoader(viewModel, date).load(action, records) }
            .collect { newState -> viewModel.uiState.value = newState }
    }
}
