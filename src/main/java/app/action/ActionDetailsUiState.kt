/*
 * Holds everything the action details screen shows, including its loading, delete-dialog and
 * deleted flags.
 */
package app.action

import com.tordator.app.core.domain.model.RecurringAction

data class ActionDetailsUiState(
    val action: RecurringAction?,
    val last7Days: List<DayStatus>,
    val isLoading: Boolean,
    val showDeleteDialog: Boolean,
    val isDeleted: Boolean,
)
