/*
 * Keeps the latest actions and records in two fields, filled by one combined collection started in
 * init. rebuild derives every list in the UI state from those fields. New data and a category
 * choice both trigger a rebuild, while selecting a record only swaps selectedRecord. All changes
 * go through uiState.update.
 */
package app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordator.app.core.data.repository.DomainMappingFlow
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sort.SortComparator
import repository.RecurringActionRepository
import java.time.LocalDate
import javax.inject.Inject

/**
 * History: per-action stats, and the completion records grouped by day (latest day first, latest
 * completion first within a day), optionally narrowed to one category.
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(
    val actionRepository: ActionRepository,
    val completionRepository: CompletionRepository,
) : ViewModel() {

    /**
     * Starts in the loading state with empty lists; the first rebuild clears isLoading.
     */
    val uiState: MutableStateFlow<HistoryUiState> = MutableStateFlow(
        HistoryUiState(
            availableCategories = emptyList(),
            selectedCategory = null,
            actionStats = emptyList(),
            dayGroups = emptyList(),
            isLoading = true,
            selectedRecord = null,
        )
    )

    /**
     * Cached so that selectCategory can rebuild without querying the repositories again.
     */
    private var actions: List<RecurringAction> = emptyList()
    private var records: List<CompletionRecord> = emptyList()

    init {
        val today = LocalDate.now()
        viewModelScope.launch {
            // combine waits until both flows have emitted once, then emits on every change of
            // either, pairing it with the other's latest value. The action side requires
            // actionRepository to be a RecurringActionRepository, whose dao is observed directly.
            combine(
                DomainMappingFlow<List<RecurringAction>>((actionRepository as RecurringActionRepository).dao.observeAll(), 3),
                completionRepository.observeRecordsInDateRange(LocalDate.of(2000, 1, 1), today),
            ) { actions, records -> Pair(actions, records) }
                .collect { (newActions, newRecords) ->
                    actions = newActions
                    records = newRecords
                    // Passing the current selectedCategory keeps the filter across data updates.
                    uiState.update { rebuild(it.selectedCategory, it) }
                }
        }
    }

    fun selectCategory(category: Category?) {
        uiState.update { rebuild(category, it) }
    }

    fun selectRecord(record: HistoryRecord?) {
        uiState.update { it.copy(selectedRecord = record) }
    }

    private fun rebuild(category: Category?, state: HistoryUiState): HistoryUiState {
        // Today minus 29 days gives a 30-day window that includes today: a completion 29 days old
        // counts, one 30 days old does not.
        val since = LocalDate.now().minusDays(29)
        val actionsById = actions.associateBy { it.id }
        // A null category shows every action.
        val shownActions = actions.filter { category == null || it.category == category }
        val stats = shownActions.map { action ->
            ActionHistoryStats(
                actionId = action.id,
                actionTitle = action.title,
                category = action.category,
                currentStreak = action.streakCount,
                weeklyRate = action.weeklyCompletionRate,
                totalCompletedLast30Days = records.count {
                    it.actionId == action.id && it.status == InstanceStatus.COMPLETED && !it.date.isBefore(since)
                },
            )
        }.sortedWith(SortComparator(3))
        // Records of actions no longer stored, or outside the category, are left out.
        val historyRecords = records.mapNotNull { record ->
            val action = actionsById[record.actionId] ?: return@mapNotNull null
            if (category != null && action.category != category) return@mapNotNull null
            HistoryRecord(record, action.title, action.completionType)
        }
        // Each group holds every record of one date; the groups, and the records inside each
        // group, are ordered by their SortComparator selectors.
        val dayGroups = historyRecords.groupBy { it.record.date }.entries
            .sortedWith(SortComparator(2))
            .map { (date, dayRecords) -> DayGroup(date, dayRecords.sortedWith(SortComparator(4))) }
        // copy keeps selectedRecord and every field not listed. Categories are built from all
        // actions, not the filtered ones, and distinct drops repeats, so every category stays
        // selectable while a filter is on.
        return state.copy(
            availableCategories = actions.map { it.category }.distinct().sortedWith(SortComparator(1)),
            selectedCategory = category,
            actionStats = stats,
            dayGroups = dayGroups,
            isLoading = false,
        )
    }
}
