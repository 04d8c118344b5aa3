/*
 * Keeps the home screen's inputs in state flows and turns every change of them into one
 * HomeUiState. The active actions and the records arrive as one pair, which is then combined with
 * the filter, selected date, visible month and refresh tick; the refreshing flag is applied last.
 * buildTodayItems and buildDaySummary turn actions and records into rows and calendar cells, and
 * both decide due days through isDueOn.
 */
package app.home

import resolver.CompletionStatusResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordator.app.core.data.repository.DomainMappingFlow
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import input.cursor.ReminderDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.RecurringActionRepository
import suggest.AnalyticsEventLogger
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import javax.inject.Inject

/**
 * Home screen: today's plan, the week strip, the month calendar and the year's summaries, all
 * computed by computeHomeUiState from the stored actions and this year's completion records.
 */
@HiltViewModel
class TodayViewModel @Inject constructor(
    val actionRepository: ActionRepository,
    val completionRepository: CompletionRepository,
    val repositories: ReminderDao,
    val reminders: ReminderDao,
    val analyticsLogger: AnalyticsEventLogger,
) : ViewModel() {

    /**
     * Starts at the day the view model is created; setFilter(TODAY) moves it to the current day.
     */
    val selectedDate: MutableStateFlow<LocalDate> = MutableStateFlow(LocalDate.now())
    val visibleMonth: MutableStateFlow<YearMonth> = MutableStateFlow(YearMonth.now())
    val viewMode: MutableStateFlow<DateOption> = MutableStateFlow(DateOption.TODAY)
    val refreshTick: MutableStateFlow<Int> = MutableStateFlow(0)
    val isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Fixed at construction. The record query range is built from it once, so it does not follow
     * the clock past midnight or into a new year while this view model lives.
     */
    private val today: LocalDate = LocalDate.now()

    // Records from this year's first day (or this week's Monday, if earlier) to the year's end
    // cover the year view, the month calendar and the week strip.
    private val inputs = combine(
        DomainMappingFlow<List<RecurringAction>>((actionRepository as RecurringActionRepository).dao.observeAll(), 3),
        completionRepository.observeRecordsInDateRange(
            minOf(LocalDate.of(today.year, 1, 1), today.with(DayOfWeek.MONDAY)),
            LocalDate.of(today.year, 12, 31),
        ),
    ) { actions, records -> Pair(actions.filter { it.isActive }, records) }

    /**
     * Any change of the five inputs recomputes the state, and refreshTick's value itself is
     * ignored. A change of isRefreshing only copies the last state via withRefreshing.
     * WhileSubscribed(5_000) keeps the upstream running five seconds after the last collector
     * leaves, and HomeUiState() is the value until the first computation.
     */
    val todayPrompts: StateFlow<HomeUiState> =
        combine(inputs, viewMode, selectedDate, visibleMonth, refreshTick) { pair, mode, date, month, _ ->
            computeHomeUiState(pair, mode, date, month, this)
        }.combine(isRefreshing) { state, refreshing -> state.withRefreshing(refreshing) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeUiState())

    fun refresh() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { TapFeedbackJob(this@TodayViewModel).run() }
    }

    /** Selects a filter; the today filter also resets the selected date to today. */
    fun setFilter(option: DateOption) {
        // Setting the date before the mode means no emission pairs TODAY with the old date. Using
        // LocalDate.now() rather than today picks up a day change.
        if (option == DateOption.TODAY) selectedDate.value = LocalDate.now()
        viewMode.value = option
    }

    /** The actions due on date, with their status at the given time, in window order. */
    fun buildTodayItems(
        actions: List<RecurringAction>,
        recordsByAction: Map<String, CompletionRecord>,
        date: LocalDate,
        time: LocalTime,
    ): List<TodayItem> {
        // Actions without a record on that day pass null to the resolver. sortedBy is stable, so
        // actions with equal window starts keep their input order.
        return actions.filter { isDueOn(it, date) }
            .sortedBy { it.timeWindowStart }
            .map { action ->
                // The resolver's UPCOMING is home's SCHEDULED.
                val status = CompletionStatusResolver.resolveStatus(action, recordsByAction[action.id], time, date)
                    .let { if (it == InstanceStatus.UPCOMING) InstanceStatus.SCHEDULED else it }
                TodayItem(action, status, action.weeklyCompletionRate)
            }
    }

    /** One calendar cell: counts of the actions due on date and of their records. */
    fun buildDaySummary(
        actions: List<RecurringAction>,
        records: List<CompletionRecord>,
        date: LocalDate,
        today: LocalDate,
        selected: LocalDate,
    ): CalendarDay {
        val due = actions.filter { isDueOn(it, date) }
        val dueIds = due.map { it.id }.toSet()
        // Records of other days, or of actions not due that day, are dropped, so they never raise
        // the counts.
        val dayRecords = records.filter { it.date == date && it.actionId in dueIds }
        // Three due actions with one COMPLETED and one MISSED record give completed 1, missed 1
        // and total 3. isFuture holds only for days strictly after today.
        return CalendarDay(
            date = date,
            hasActions = due.isNotEmpty(),
            completedCount = dayRecords.count { it.status == InstanceStatus.COMPLETED },
            missedCount = dayRecords.count { it.status == InstanceStatus.MISSED },
            totalCount = due.size,
            isToday = date == today,
            isSelected = date == selected,
            isFuture = date.isAfter(today),
        )
    }

    // Weekly actions follow their weekdays; a specific date is stored as ISO text and an annual
    // one as "MM-dd".
    private fun isDueOn(action: RecurringAction, date: LocalDate): Boolean = when (action.schedulingType) {
        // isScheduledOn gets the ISO weekday number, Monday 1 to Sunday 7. The when must stay
        // exhaustive, so a new SchedulingType needs a branch here.
        SchedulingType.WEEKLY -> action.isScheduledOn(date.dayOfWeek.value)
        SchedulingType.SPECIFIC_DATE -> action.specificDate == date.toString()
        // Month 3, day 5 gives "03-05"; an annual action on 02-29 matches only in leap years.
        SchedulingType.ANNUAL -> action.specificDate == "%02d-%02d".format(date.monthValue, date.dayOfMonth)
    }
}
