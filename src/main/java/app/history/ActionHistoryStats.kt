/*
 * Immutable per-action history summary pairing id, title and category with streak and completion
 * figures.
 */
package app.history

import com.tordator.app.core.domain.model.Category

data class ActionHistoryStats(
    val actionId: String,
    val actionTitle: String,
    val category: Category,
    val currentStreak: Int,
    val weeklyRate: Float,
    val totalCompletedLast30Days: Int,
)
