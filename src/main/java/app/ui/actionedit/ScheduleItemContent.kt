/*
 * Renders one of three selector rows picked by kind. Row 0 is a month calendar with navigation,
 * row 1 is the date-option picker and any other kind is a chip strip. Taps on the calendar and on
 * the chips both go through DateSelectHandler, so either one sets the view model's selectedDate.
 * Each handler is remembered with the view model as key, so recompositions reuse the same instance
 * until the view model object changes.
 */
package app.ui.actionedit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shared.UiHelpers
import app.home.HomeUiState
import app.home.TodayViewModel
import app.schedule.ui.ComposableFilterChips

/**
 * Item content for [ScheduleColumnContent] dispatched by [kind].
 *
 * 0 → Month calendar followed by a divider
 * 1 → ComposableDateOptionPicker (filter selector)
 * Else → Week day strip followed by a divider
 */
class ScheduleItemContent(
    val viewModel: TodayViewModel,
    val state: State<HomeUiState>,
    val kind: Int
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        when (kind) {
            0 -> {
                // The month data and prev/next flags are read from the current state on each
                // composition. Only the handlers persist across recompositions, and the arguments
                // are positional, so their order must match calendarMonth's parameters.
                UiHelpers.calendarMonth(
                    state.value.displayedYearMonth,
                    state.value.monthCalendar,
                    state.value.canNavigatePrev,
                    state.value.canNavigateNext,
                    remember(viewModel) { CalendarNavHandler(viewModel, 0) },
                    remember(viewModel) { CalendarNavHandler(viewModel, 1) },
                    remember(viewModel) { DateSelectHandler(viewModel, 0) },
                    Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                )
                HorizontalDivider(modifier = Modifier.padding(top = 8.dp))
            }
            // The bound setFilter reference is remembered so the picker receives the same callback
            // object on each recomposition.
            1 -> ComposableDateOptionPicker(
                selected = state.value.selectedFilter,
                onSelect = remember(viewModel) { viewModel::setFilter }
            )
            else -> {
                // Chip taps set selectedDate through the same handler type as calendar taps, so
                // the week and month views share one selection.
                ComposableFilterChips(
                    items = state.value.weekStrip,
                    onSelect = remember(viewModel) { DateSelectHandler(viewModel, 1) },
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                )
                HorizontalDivider(modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
