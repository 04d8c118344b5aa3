/*
 * Wraps each home list row as a LazyItemScope extension, so the list builder can call it inside
 * item blocks. Most rows delegate to holder objects picked by an integer kind
 * (ScheduleItemContent, DayHeaderContent, HomeItemContent) and invoke them in the same scope. The
 * rows built here directly route taps through ClickAction. CalendarNavHandler moves the view
 * model's visibleMonth.
 */
package app.ui.actionedit

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.ClickAction
import app.actions.HistorySlots
import app.compose.MonthSummaryCard
import app.home.DateOption
import app.home.HomeUiState
import app.home.MonthSummary
import app.home.TodayItem
import app.home.TodayViewModel
import app.screens.HomeComposables
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.ssvstudio.R
import java.time.format.DateTimeFormatter

// The home list's items (keys in ScheduleColumnContent), each drawn by its content holder.

@Composable
fun LazyItemScope.ComposableDashboard(state: State<HomeUiState>) {
    // HistorySlots builds a function, which is then applied to this item scope.
    HistorySlots(state, 3)(this)
}

/**
 * The filter, week strip and month calendar are one holder type, told apart by the kind passed (1,
 * 2 and 0); changing a number draws a different row.
 */
@Composable
fun LazyItemScope.ComposableFilter(state: State<HomeUiState>, viewModel: TodayViewModel) {
    with(ScheduleItemContent(viewModel, state, 1)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableWeekStrip(viewModel: TodayViewModel, state: State<HomeUiState>) {
    with(ScheduleItemContent(viewModel, state, 2)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableMonthCalendar(viewModel: TodayViewModel, state: State<HomeUiState>) {
    with(ScheduleItemContent(viewModel, state, 0)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableDayHeader(
    formatter: DateTimeFormatter,
    todayFormat: String,
    tomorrowFormat: String,
    state: State<HomeUiState>,
) {
    // The formatter and both format strings are resolved by the caller and handed in together with
    // the state.
    with(DayHeaderContent(formatter, todayFormat, tomorrowFormat, state, 0)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableTodayHeader() {
    // The header, the four empty states and the bottom spacer all share HomeItemContent, told
    // apart by kinds 0 to 5 in the order declared below.
    with(HomeItemContent(0)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableTodayEmpty() {
    with(HomeItemContent(1)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableDayEmpty() {
    with(HomeItemContent(2)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableMonthEmpty() {
    with(HomeItemContent(3)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableYearEmpty() {
    with(HomeItemContent(4)) { invoke() }
}

@Composable
fun LazyItemScope.ComposableBottomSpacer() {
    with(HomeItemContent(5)) { invoke() }
}

/** The action due now, if any, as a card that opens it. */
@Composable
fun LazyItemScope.ComposableDueNow(onClick: (String) -> Unit, viewModel: TodayViewModel, state: State<HomeUiState>) {
    // Returns without drawing anything when no action is due, so the item is present but empty.
    val action = state.value.dueNowAction ?: return
    // The row is built with the status DUE_NOW and the action's weeklyCompletionRate, and the
    // trailing {} is an empty callback.
    HomeComposables.TodayItemRow(
        TodayItem(action, InstanceStatus.DUE_NOW, action.weeklyCompletionRate),
        ClickAction(onClick, 0, action),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        {},
    )
}

@Composable
fun LazyItemScope.ComposableItem(item: TodayItem, onClick: (String) -> Unit, viewModel: TodayViewModel) {
    // The same row as the due-now card, but with the item's own status and less vertical padding
    // (4 dp against 8).
    HomeComposables.TodayItemRow(
        item,
        ClickAction(onClick, 0, item.action),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        {},
    )
}

/** One month of the year view; a tap opens that month in the month view. */
@Composable
fun LazyItemScope.ComposableMonthSummary(summary: MonthSummary, viewModel: TodayViewModel) {
    // Taps go through ClickAction with the view model and kind 3, not through an onClick lambda.
    MonthSummaryCard(
        summary,
        ClickAction(viewModel, 3, summary),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    )
}

/** Month navigation of the home calendar: kind 0 goes back a month, any other kind forward. */
class CalendarNavHandler(private val viewModel: TodayViewModel, private val kind: Int) : () -> Unit {
    /**
     * A read-modify-write, so each call moves one month from whatever is visible. Example: March
     * becomes February with kind 0 and April with kind 1; January minus one gives December of the
     * year before.
     */
    override fun invoke() {
        val month = viewModel.visibleMonth.value
        viewModel.visibleMonth.value = if (kind == 0) month.minusMonths(1) else month.plusMonths(1)
    }
}

/** The home filter: one chip per DateOption. */
@Composable
fun ComposableDateOptionPicker(selected: DateOption, onSelect: (DateOption) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        // The chips follow DateOption's declaration order. The when below is exhaustive, so a new
        // DateOption won't compile until it gets a label.
        DateOption.entries.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = {
                    Text(
                        text = stringResource(
                            when (option) {
                                DateOption.TODAY -> R.string.filter_today
                                DateOption.WEEK -> R.string.filter_week
                                DateOption.MONTH -> R.string.filter_month
                                DateOption.YEAR -> R.string.filter_year
                            }
                        ),
                        style = MaterialTheme.typography.labelMedium,
                    )
                },
                modifier = Modifier.padding(end = 8.dp),
            )
        }
    }
}
