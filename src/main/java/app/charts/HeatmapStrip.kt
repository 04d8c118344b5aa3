/*
 * Lays the days out in one row where each takes an equal share of the width, so cells shrink as
 * the list grows; each cell is a rounded square above a two-letter weekday name. Sorting happens
 * on every composition, so callers may pass days in any order.
 */
package app.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.action.DayStatus
import app.theme.AppColors
import com.tordator.app.core.domain.model.InstanceStatus
import java.time.format.TextStyle

/**
 * The recent-days strip: one cell per day, oldest first, coloured by that day's record (done,
 * missed, other record, or nothing scheduled).
 */
@Composable
fun HeatmapStrip(data: List<DayStatus>) {
    // Weekday names follow the first locale of the current configuration.
    val locale = LocalConfiguration.current.locales[0]
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        data.sortedBy { it.date }.forEach { day ->
            val color = when {
                // First match wins: a record that is neither COMPLETED nor MISSED gets warning,
                // and isScheduled matters only when there is no record.
                day.record?.status == InstanceStatus.COMPLETED -> AppColors.success
                day.record?.status == InstanceStatus.MISSED -> AppColors.danger
                day.record != null -> AppColors.warning
                day.isScheduled -> AppColors.progressTrack
                else -> AppColors.background
            }
            // Example: seven days in 360dp leave (360 − 6×6)/7 ≈ 46.3dp per column.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(6.dp)).background(color))
                // take(2) cuts a short name such as "Mon" to "Mo" and leaves shorter names whole.
                Text(
                    text = day.date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale).take(2),
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
