/*
 * Immutable snapshot of history state: category filter, per-action stats, day groups, loading flag
 * and selected record.
 */
package app.history

import com.tordator.app.core.domain.model.Category

data class HistoryUiState(
    val availableCategories: List<Category>,
    val selectedCategory: Category?,
    val actionStats: List<ActionHistoryStats>,
    val dayGroups: List<DayGroup>,
    val isLoading: Boolean,
    val selectedRecord: HistoryRecord?,
)
