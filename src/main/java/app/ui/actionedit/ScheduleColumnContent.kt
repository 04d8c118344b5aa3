package app.ui.actionedit

import app.home.CalendarDay
import app.home.DateOption
import app.home.TodayViewModel
import app.home.HomeUiState
import androidx.compose.foundation.lazy.LazyListScope
import java.time.format.DateTimeFormatter
import androidx.compose.runtime.State

/**
 * Lazy list scope builder for the schedule column.
 *
 * Every filter starts with the dashboard and filter items, then renders
 * items based on the selected [DateOption]:
 *
 * | Filter     | Items rendered                                                        |
 * |------------|-----------------------------------------------------------------------|
 * | Today      | Due-now, today header and today items (or today empty)                |
 * | This Week  | Week strip, day header, day items (or week day empty)                 |
 * | Month      | Month calendar, day header, day items (or month day empty)            |
 * | Year       | Per-month summaries (or year empty)                                   |
 *
 * All filters end with the bottom spacer item.
 */
class ScheduleColumnContent(
    // Data state
    val state: State<HomeUiState>,
    val viewModel: TodayViewModel,
    // Passed to the due-now and day item content: opens an action by id
    val onDayClick: (String) -> Unit,
    // Formatter and format strings for the day header
    val formatter: DateTimeFormatter,
    val todayFormat: String,
    val tomorrowFormat: String
) {
    operator fun LazyListScope.invoke() {
        item(key = "dashboard") { ComposableDashboard(state) }
        item(key = "filter") { ComposableFilter(state, viewModel) }

        // Reads state.value here, so a filter change rebuilds the whole list and its keys.
        when (state.value.selectedFilter) {
            DateOption.TODAY -> {
                item(key = "due_now") { ComposableDueNow(onDayClick, viewModel, state) }
                if (state.value.todayItems.isNotEmpty()) {
                    item(key = "today_header") { ComposableTodayHeader() }
                    val items = state.value.todayItems
                    // Keys come from the item position, so equal items in one list still get
                    // distinct keys, and a changed item keeps its key and saved item state.
                    items(items.size, key = { "today_item_$it" }) { ComposableItem(items[it], onDayClick, viewModel) }
                } else {
                    item(key = "today_empty") { ComposableTodayEmpty() }
                }
            }

            DateOption.WEEK -> {
                item(key = "week_strip") { ComposableWeekStrip(viewModel, state) }
                // The header is emitted even when the selected day has no items, unlike Today,
                // where the header appears only with items.
                item(key = "week_day_header") { ComposableDayHeader(formatter, todayFormat, tomorrowFormat, state) }
                if (state.value.selectedDayItems.isNotEmpty()) {
                    val items = state.value.selectedDayItems
                    // Items are captured into a local so the key and content lambdas index the
                    // same list snapshot taken during this build.
                    items(items.size, key = { "day_item_$it" }) { ComposableItem(items[it], onDayClick, viewModel) }
                } else {
                    item(key = "week_day_empty") { ComposableDayEmpty() }
                }
            }

            DateOption.MONTH -> {
                item(key = "month_calendar") { ComposableMonthCalendar(viewModel, state) }
                item(key = "month_day_header") { ComposableDayHeader(formatter, todayFormat, tomorrowFormat, state) }
                if (state.value.selectedDayItems.isNotEmpty()) {
                    val items = state.value.selectedDayItems
                    items(items.size, key = { "day_item_$it" }) { ComposableItem(items[it], onDayClick, viewModel) }
                } else {
                    // Month and week use separate empty keys so switching filters does not reuse
                    // one slot for both.
                    item(key = "month_day_empty") { ComposableMonthEmpty() }
                }
            }

            DateOption.YEAR -> {
                // Year has no header item; summaries are keyed by position, like the day items.
                if (state.value.monthSummaries.isEmpty()) {
                    item(key = "year_empty") { ComposableYearEmpty() }
                } else {
                    val summaries = state.value.monthSummaries
                    items(summaries.size, key = { "month_summary_$it" }) {
                        ComposableMonthSummary(summaries[it], viewModel)
                    }
                }
            }
        }

        // Always last regardless of filter, giving every branch the same trailing item key.
        item(key = "bottom_spacer") { ComposableBottomSpacer() }
    }
}
