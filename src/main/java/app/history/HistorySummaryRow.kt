/*
 * Computes both totals from the stats list on each composition and shows them as two captioned
 * figures at opposite ends of a row.
 */
package app.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

/** Totals over the shown actions: completions in the last 30 days and the best current streak. */
@Composable
fun HistorySummaryRow(stats: List<ActionHistoryStats>, modifier: Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        // Sums across all shown actions: 30-day counts of 4 and 6 show 10.
        Text(
            text = "${stringResource(R.string.history_stat_last30d)}: ${stats.sumOf { it.totalCompletedLast30Days }}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // maxOfOrNull gives null for an empty list, which is shown as 0; streaks of 3 and 5 show
        // 5.
        Text(
            text = "${stringResource(R.string.history_stat_streak)}: ${stats.maxOfOrNull { it.currentStreak } ?: 0}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
