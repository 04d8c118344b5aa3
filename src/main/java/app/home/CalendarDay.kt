/*
 * Holds one day's scheduling counts and display flags for a week strip or month calendar cell.
 */
package app.home

import java.time.LocalDate

data class CalendarDay(
    val date: LocalDate,
    val hasActions: Boolean,
    val completedCount: Int,
    val missedCount: Int,
    val totalCount: Int,
    val isToday: Boolean,
    val isSelected: Boolean,
    val isFuture: Boolean,
)
