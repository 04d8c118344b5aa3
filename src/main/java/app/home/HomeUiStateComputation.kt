/*
 * Turns the current actions and completion records into one HomeUiState for the chosen filter and
 * displayed month. Day items come from TodayViewModel.buildTodayItems and calendar cells from
 * buildDaySummary, while yearly monthly totals are counted inline. Only the calendar list that
 * matches the filter is filled, and the others stay empty. All results depend on the system clock
 * and default zone.
 */
package app.home

import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.RecurringAction
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId

/**
 * selectedDate matters only when the filter is not TODAY, since the TODAY filter always summarises
 * today.
 */
fun computeHomeUiState(
    inputs: Pair<List<RecurringAction>, List<CompletionRecord>>,
    selectedFilterMode: DateOption,
    selectedDate: LocalDate,
    displayedMonth: YearMonth,
    builder: TodayViewModel,
): HomeUiState {
    val (actions, records) = inputs
    val today = LocalDate.now()
    val now = LocalTime.now()

    val todayRecords = records.filter { it.date == today }
    // associateBy keeps the last record per actionId, so a second record for the same action on
    // the same day replaces the first.
    val todayRecordsMap = todayRecords.associateBy { it.actionId }
    val todayItems = builder.buildTodayItems(actions, todayRecordsMap, today, now)

    val completedTodayCount = todayItems.count { it.status == InstanceStatus.COMPLETED }
    val totalTodayCount = todayItems.size
    // Both headline numbers are maxima over the actions, not sums or averages, and an empty action
    // list gives 0.
    val topActionStreak = actions.maxOfOrNull { it.streakCount } ?: 0
    val weeklyRate = actions.maxOfOrNull { it.weeklyCompletionRate } ?: 0f

    val dueNowAction = todayItems.firstOrNull { it.status == InstanceStatus.DUE_NOW }?.action

    // Returns -1 once the window has closed, the whole minutes left before it opens, or 0 inside
    // it. For example, at 08:20 with a 09:00 start it gives 40.
    fun minutesWaiting(a: RecurringAction): Long {
        return when {
            now.isAfter(a.timeWindowEnd) -> -1L
            now.isBefore(a.timeWindowStart) ->
                Duration.between(now, a.timeWindowStart).toMinutes()
            else -> 0L
        }
    }

    // An upcoming action is looked for only when nothing is due now. Among SCHEDULED items the
    // smallest wait wins, so a closed window (-1) sorts ahead of any future one.
    val nextUpcomingAction = if (dueNowAction == null) {
        todayItems.filter { it.status == InstanceStatus.SCHEDULED }
            .minByOrNull { minutesWaiting(it.action) }
            ?.action
    } else null

    // Day summary for the selected single date (may differ from today)
    val singleDate = if (selectedFilterMode == DateOption.TODAY) today else selectedDate
    val singleDateRecords = records.filter { it.date == singleDate }
    val singleDateRecordsMap = singleDateRecords.associateBy { it.actionId }
    val selectedDayItems = builder.buildTodayItems(actions, singleDateRecordsMap, singleDate, LocalTime.now())

    val weekStrip = if (selectedFilterMode == DateOption.WEEK) {
        // with(DayOfWeek.MONDAY) moves to the Monday of the current ISO week, so the strip always
        // shows today's week whatever date is selected.
        val monday = today.with(DayOfWeek.MONDAY)
        (0..6).map { i -> builder.buildDaySummary(actions, records, monday.plusDays(i.toLong()), today, singleDate) }
    } else emptyList()

    val monthCalendar: List<CalendarDay?> = if (selectedFilterMode == DateOption.MONTH) {
        val firstDay = displayedMonth.atDay(1)
        val daysInMonth = displayedMonth.lengthOfMonth()
        val leadingBlanks = firstDay.dayOfWeek.value - 1  // Monday=1 → 0 blanks, Sunday=7 → 6
        buildList<CalendarDay?> {
            repeat(leadingBlanks) { add(null) }
            for (day in 1..daysInMonth) {
                val date = displayedMonth.atDay(day)
                add(builder.buildDaySummary(actions, records, date, today, singleDate))
            }
            // Trailing nulls pad the grid to whole weeks. For example, a 31-day month starting on
            // Wednesday has 2 leading blanks and 33 cells, so 2 more are added to reach 35.
            while (size % 7 != 0) add(null)
        }
    } else emptyList()

    val displayedYearMonth = displayedMonth
    // Backward navigation stops at January of the current year, and forward navigation stops at
    // the current month.
    val canNavigatePrev = displayedMonth > YearMonth.of(today.year, 1)
    val canNavigateNext = displayedMonth < YearMonth.now()

    // MonthSummaries for YEAR view — accumulate one pass per month through today's month
    val selectedDate_ = singleDate
    val monthSummaries = if (selectedFilterMode == DateOption.YEAR) {
        val recordsByDate = records.groupBy { it.date }
        val recordsMapByDate = recordsByDate.mapValues { (_, recs) -> recs.associateBy { it.actionId } }
        (1..today.monthValue).map { m ->
            val ym = YearMonth.of(today.year, m)
            // The current month is counted only up to today, so future days add no scheduled
            // instances.
            val lastDay = if (m == today.monthValue) today.dayOfMonth else ym.lengthOfMonth()
            var scheduled = 0; var completed = 0; var missed = 0
            for (day in 1..lastDay) {
                val date = ym.atDay(day)
                val recMap = recordsMapByDate[date] ?: emptyMap()
                for (action in actions) {
                    if (action.isScheduledOn(date.dayOfWeek.value)) {
                        // createdAt is in epoch milliseconds and is converted to a local date, so
                        // days before an action was created are not counted as scheduled.
                        val created = Instant.ofEpochMilli(action.createdAt)
                            .atZone(ZoneId.systemDefault()).toLocalDate()
                        if (!date.isBefore(created)) {
                            scheduled++
                            when (recMap[action.id]?.status) {
                                InstanceStatus.COMPLETED -> completed++
                                InstanceStatus.MISSED    -> missed++
                                else -> {}
                            }
                        }
                    }
                }
            }
            // Months with nothing scheduled are dropped afterwards, so the list can be shorter
            // than the number of elapsed months.
            MonthSummary(today.year, ym.month, ym, scheduled, completed, missed)
        }.filter { it.totalScheduled > 0 }
    } else emptyList()

    // isRefreshing is not passed here, so it takes its default of false.
    return HomeUiState(
        completedTodayCount = completedTodayCount,
        totalTodayCount = totalTodayCount,
        topActionStreak = topActionStreak,
        weeklyRate = weeklyRate,
        selectedFilter = selectedFilterMode,
        dueNowAction = dueNowAction,
        nextUpcomingAction = nextUpcomingAction,
        minutesUntilDue = if (nextUpcomingAction != null) minutesWaiting(nextUpcomingAction) else 0L,
        todayItems = todayItems,
        weekStrip = weekStrip,
        monthCalendar = monthCalendar,
        displayedYearMonth = displayedYearMonth,
        canNavigatePrev = canNavigatePrev,
        canNavigateNext = canNavigateNext,
        selectedDate = selectedDate_,
        selectedDayItems = selectedDayItems,
        monthSummaries = monthSummaries,
        isLoading = false,
    )
}
