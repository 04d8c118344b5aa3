/*
 * Renders one habit's monthly progress card: a header row with the title, a completed/scheduled
 * count and a colour-coded percentage, then a full-width progress bar and, when there are misses,
 * a missed-count line. The bar's fill is computed from the MonthSummary counts, while the
 * percentage label and every colour come from the separately supplied progressPercent, so the two
 * values can disagree if the caller passes numbers that don't match. The layout is built from
 * whatever state the instance was constructed with and has no local state.
 */
package app.home.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.MonthSummary
import app.theme.AppColors
import com.tordator.ssvstudio.R

/**
 * The summary supplies the counts for the fraction text, the bar fill and the missed line, and
 * progressPercent drives the percentage label and both colour choices. habitTitle must be non-null
 * by the time the card is drawn, because the title text force-unwraps it and a null throws.
 */
class ProgressCard(
    private val summary: MonthSummary,
    private val progressPercent: Int,
    private val habitTitle: String?
) {

    /**
     * Because invoke is an operator, an instance is drawn by calling it like a function from
     * composable code with a ColumnScope argument.
     */
    @Composable
    operator fun invoke(card: ColumnScope) {
        run {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {

                // Header row: title on one side, completion stats on the other
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Title
                    Text(
                        text = habitTitle!!,
                        color = AppColors.textPrimary,
                        style = MaterialTheme.typography.titleSmall
                    )

                    // Completion fraction and percentage
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows raw counts, for example "3 / 4" when 3 of 4 scheduled actions are
                        // completed.
                        Text(
                            text = "${summary.completed} / ${summary.totalScheduled}",
                            color = AppColors.textSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        // Percentage with color coding

                        val percentageColor = when {
                            // Label colour thresholds: 80 and above is success, below 50 is
                            // danger, and 50 to 79 falls through to the neutral secondary text
                            // colour.
                            progressPercent >= 80 -> AppColors.success
                            progressPercent < 50 -> AppColors.danger
                            else -> AppColors.textSecondary
                        }

                        // Prints progressPercent exactly as passed, without recomputing it from
                        // the summary counts.
                        Text(
                            text = "${progressPercent}%",
                            color = percentageColor,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Progress bar
                LinearProgressIndicator(
                    progress = {
                        if (summary.totalScheduled > 0) {
                            // The toFloat conversion forces float division. With integer division,
                            // 3 / 4 would give 0, but here it gives 0.75, so the bar is
                            // three-quarters full.
                            summary.completed.toFloat() / summary.totalScheduled
                        } else {
                            // When nothing is scheduled the bar shows empty, which avoids
                            // evaluating 0f / 0, a result that would not be a number.
                            0f
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = when {
                        // The bar uses different thresholds from the label for the middle band.
                        // For example, 65 colours the bar with warning while the percentage text
                        // stays in the neutral secondary colour. Below 50, both turn danger.
                        progressPercent >= 80 -> AppColors.success
                        progressPercent >= 50 -> AppColors.warning
                        else -> AppColors.danger
                    },
                    trackColor = AppColors.progressTrack
                )

                // Missed actions if any
                if (summary.missed > 0) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = stringResource(R.string.home_missed_count, summary.missed),
                        color = AppColors.danger.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }

}
