/*
 * Renders the selected date from the home UI state as a styled header item. It checks the date
 * against the current day and the next day, and wraps the formatted date in the matching format
 * string.
 */
package app.ui.actionedit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.home.HomeUiState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Day section header for [ScheduleColumnContent].
 *
 * Shows the selected date, wrapped in the today or tomorrow format when it matches;
 * both kinds render the same header.
 */
class DayHeaderContent(
    val formatter: DateTimeFormatter,
    val todayFormat: String,
    val tomorrowFormat: String,
    val state: State<HomeUiState>,
    val kind: Int
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Read from the system clock in the default zone on every composition, so the today or
        // tomorrow label only changes when this item recomposes.
        val today = LocalDate.now()
        val title = run {
            val base = state.value.selectedDate.format(formatter)
            when (state.value.selectedDate) {
                // String.format gets one argument, so each format string needs exactly one string
                // placeholder for the formatted date, and an extra placeholder throws.
                today -> String.format(todayFormat, base)
                today.plusDays(1) -> String.format(tomorrowFormat, base)
                else -> base
            }
        }
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
