/*
 * Holds the actions list screen's rows and whether the first load is still pending.
 */
package app.action

import com.tordator.app.core.domain.model.RecurringAction

data class ActionsUiState(
    val actions: List<RecurringAction>,
    val isLoading: Boolean,
)
