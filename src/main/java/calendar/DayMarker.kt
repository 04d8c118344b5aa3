/*
 * Picks a day's dot colour from its counts, mixing theme colours with AppColors.success.
 */
package calendar

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.home.CalendarDay
import app.theme.AppColors

/**
 * The dot under a calendar day: all done in success colour, any miss in error colour, otherwise
 * the primary colour.
 */
@Composable
fun dayMarkerColor(day: CalendarDay): Color = when {
    // Order matters: a day with misses shows error even if its counts also mark it complete, and
    // an empty day (totalCount 0) falls through to primary.
    day.missedCount > 0 -> MaterialTheme.colorScheme.error
    day.totalCount > 0 && day.completedCount == day.totalCount -> AppColors.success
    else -> MaterialTheme.colorScheme.primary
}
