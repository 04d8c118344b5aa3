/*
 * Supplies slot content driven by a Compose State. Each HistorySlots instance holds a State and a
 * case index. On invoke it reads state.value, casts it to the UI state that case expects, and
 * renders one of four things: a save-button label, a history summary row, an empty-history
 * message, or the home daily summary card. Because the value is read inside the composable call, a
 * change to the State recomposes the slot with the new data.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R
import app.history.HistorySummaryRow
import app.history.HistoryUiState
import app.home.HomeUiState
import app.home.TodayProgressCard
import app.action.CreateEditUiState

/**
 * The State is held untyped, so the caller must pair each caseIndex with a State whose value has
 * the matching UI state type, or the cast throws.
 */
class HistorySlots(
    private val state: State<*>,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (caseIndex) {
            0 -> {
                val uiState = state.value as CreateEditUiState
                // While a save is in progress, the spinner takes the place of the save text.
                if (uiState.isSaving) {
                    CircularProgressIndicator()
                } else {
                    Text(text = stringResource(R.string.action_save))
                }
            }
            1 -> {
                val uiState = state.value as HistoryUiState
                HistorySubtitle(uiState)
            }
            2 -> {
                val uiState = state.value as HistoryUiState
                // This case needs the caller to pass a lazy list item's LazyItemScope, because
                // fillParentMaxSize is only available on that scope.
                HistoryEmptyState(scope as LazyItemScope, uiState)
            }
            else -> {
                val uiState = state.value as HomeUiState
                DailySummaryCard(uiState)
            }
        }
    }
}

@Composable
private fun DailySummaryCard(uiState: HomeUiState) {
    TodayProgressCard(
        completedToday = uiState.completedTodayCount,
        totalToday = uiState.totalTodayCount,
        bestStreak = uiState.topActionStreak,
        weeklyRate = uiState.weeklyRate,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

@Composable
private fun HistorySubtitle(uiState: HistoryUiState) {
    HistorySummaryRow(
        uiState.actionStats,
        Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 8.dp),
    )
}

@Composable
private fun HistoryEmptyState(scope: LazyItemScope, uiState: HistoryUiState) {
    with(scope) {
        Box(Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
            // A non-null selected category means a filter is active, so the message reports no
            // completions for that category rather than none at all.
            val message: String = if (uiState.selectedCategory != null) {
                stringResource(R.string.history_no_completions_category)
            } else {
                stringResource(R.string.history_no_completions)
            }
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
