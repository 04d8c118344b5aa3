package app.ui.actionedit

import app.home.CalendarDay
import app.home.TodayViewModel

/**
 * Handler for a tapped calendar day.
 * Stores the day's date as the view model's selected date; both kinds behave the same.
 */
class DateSelectHandler(
    val viewModel: TodayViewModel,
    val kind: Int
) : (CalendarDay) -> Unit {
    /**
     * The kind value is ignored here, so month grid and week strip taps behave identically.
     */
    override fun invoke(day: CalendarDay) {
        val date = day.date
        viewModel.selectedDate.value = date
    }
}
