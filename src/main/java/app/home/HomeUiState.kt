/*
 * Holds an immutable snapshot of what the home screen shows: today's counts, the due and upcoming
 * actions, and calendar data for the active date filter. The defaults describe a loading state.
 * computeHomeUiState fills every field except isRefreshing and sets isLoading to false.
 */
package app.home

import com.tordator.app.core.domain.model.RecurringAction
import java.time.LocalDate
import java.time.YearMonth

/**
 * The defaults for selectedDate and displayedYearMonth are read from the system clock each time an
 * instance is built without them.
 */
data class HomeUiState(
    val completedTodayCount: Int = 0,
    val totalTodayCount: Int = 0,
    val topActionStreak: Int = 0,
    val weeklyRate: Float = 0f,
    val selectedFilter: DateOption = DateOption.TODAY,
    val dueNowAction: RecurringAction? = null,
    val nextUpcomingAction: RecurringAction? = null,
    val minutesUntilDue: Long = 0L,
    val todayItems: List<TodayItem> = emptyList(),
    val weekStrip: List<CalendarDay> = emptyList(),
    val monthCalendar: List<CalendarDay?> = emptyList(),
    val displayedYearMonth: YearMonth = YearMonth.now(),
    val canNavigatePrev: Boolean = false,
    val canNavigateNext: Boolean = false,
    val selectedDate: LocalDate = LocalDate.now(),
    val selectedDayItems: List<TodayItem> = emptyList(),
    val monthSummaries: List<MonthSummary> = emptyList(),
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
) {
    /** Returns a copy with a new isRefreshing value (including resets to false). */
    fun withRefreshing(isRefreshing: Boolean): HomeUiState = copy(isRefreshing = isRefreshing)
}
