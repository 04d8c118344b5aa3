/*
 * Lays the days out in one full-width row, each cell getting an equal share of the width and
 * reporting its own day when tapped.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.CalendarDay
import app.ui.shared.UiHelpers

/** The week strip: the seven days of the current week as calendar cells; a tap selects a day. */
@Composable
fun ComposableFilterChips(items: List<CalendarDay>, onSelect: (CalendarDay) -> Unit, modifier: Modifier) {
    // Every cell has weight 1, so seven days each take a seventh of the width; an empty list
    // leaves the row empty.
    Row(modifier = modifier.fillMaxWidth()) {
        items.forEach { day ->
            UiHelpers.calendarDayCell(day = day, onClick = { onSelect(day) }, modifier = Modifier.weight(1f))
        }
    }
}
