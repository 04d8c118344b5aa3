/*
 * Draws today's counts as a header row, a bar, and a footer row of streak and rate, all from
 * values the caller passes in. It computes only the bar fraction and the percent.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.tordator.ssvstudio.R

/** Today's progress: done of due, the best streak and the weekly rate. */
@Composable
fun TodayProgressCard(completedToday: Int, totalToday: Int, bestStreak: Int, weeklyRate: Float, modifier: Modifier) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            // SpaceBetween pins the title to the left and the count to the right.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = stringResource(R.string.home_progress_title), style = MaterialTheme.typography.titleSmall)
                // Shows the raw counts, for example "3 / 5", with no percent.
                Text(text = "$completedToday / $totalToday", style = MaterialTheme.typography.titleSmall)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The fraction uses float division, so 3 of 5 gives 0.6 rather than the integer 0. A
            // zero total shows an empty bar instead of 0/0, which would be NaN.
            LinearProgressIndicator(
                progress = { if (totalToday != 0) completedToday.toFloat() / totalToday else 0f },
                modifier = Modifier.fillMaxWidth(),
                trackColor = AppColors.progressTrack,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = "${stringResource(R.string.action_detail_day_streak)}: $bestStreak",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // weeklyRate is read as a fraction, and toInt truncates, so 0.876 shows as 87%,
                // not 88%.
                Text(
                    text = "${stringResource(R.string.action_detail_weekly_rate)}: ${(weeklyRate * 100).toInt()}%",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
