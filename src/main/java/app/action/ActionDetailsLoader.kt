/*
 * Builds the details state from one action and its completion records. The result holds a
 * seven-day status list ending at the given date. It is merged into the ViewModel's current state,
 * so the dialog and deletion flags carry over.
 */
package app.action

import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.RecurringAction
import java.time.LocalDate

class ActionDetailsLoader(
    private val viewModel: ActionDetailsViewModel,
    private val date: LocalDate,
) {
    suspend fun load(action: RecurringAction?, records: List<CompletionRecord>): ActionDetailsUiState {
        // A missing action, such as after deletion, only clears isLoading and keeps the previous
        // action and days.
        if (action == null) return viewModel.uiState.value.copy(isLoading = false)
        // If two records share a date, the later one in the list wins.
        val recordsByDate = records.associateBy { it.date }
        // Offsets run 0 to 6, newest first: with date on a Wednesday, the days run from that
        // Wednesday back to the previous Thursday.
        val last7Days = (0L..6L).map { offset ->
            val day = date.minusDays(offset)
            // dayOfWeek.value is the ISO number, 1 for Monday up to 7 for Sunday; a day with no
            // record gets null.
            DayStatus(day, action.isScheduledOn(day.dayOfWeek.value), recordsByDate[day])
        }
        return viewModel.uiState.value.copy(
            action = action,
            last7Days = last7Days,
            isLoading = false,
        )
    }
}
