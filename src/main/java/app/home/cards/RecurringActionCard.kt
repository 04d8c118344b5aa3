/*
 * Renders one row of today's recurring actions: the action title and its time window on the left,
 * and a trailing control on the right. The editable flag picks that control: a delete button that
 * calls the supplied onDelete callback, or a stability indicator drawn with the given ColorScheme.
 * The row's contents come from the TodayItem and its RecurringAction.
 */
package app.home.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.TodayItem
import androidx.compose.material3.ColorScheme
import app.theme.AppColors
import app.ui.components.StabilityIndicator
import com.tordator.app.core.domain.model.RecurringAction
import java.time.LocalTime

/**
 * Everything shown is read from item when the card is drawn. The onDelete callback is called only
 * from the delete button, which exists only in editable mode.
 */
class RecurringActionCard(
    private val editable: Boolean,
    private val onDelete: () -> Unit,
    private val item: TodayItem,
    private val colors: ColorScheme
) {

    /**
     * Because invoke is an operator, the card is drawn by calling the instance with a ColumnScope
     * from composable code.
     */
    @Composable
    operator fun invoke(card: ColumnScope) {
        run {
            // Main row: title and time window, followed by the trailing control
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 8.dp, bottom = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight of 1f gives the text column all the width the trailing control
                // leaves, which keeps the button or indicator pinned to the end and lets long
                // titles wrap instead of pushing the control off the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Title
                    Text(
                        text = item.action.title,
                        color = AppColors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // Time window
                    val action: RecurringAction = item.action
                    // LocalTime prints in ISO form and drops seconds when they are zero, so a
                    // window from 8:00 to 9:30 shows as "08:00 – 09:30".
                    val timeStart: LocalTime = action.timeWindowStart
                    val timeEnd: LocalTime = action.timeWindowEnd
                    Text(
                        text = "$timeStart – $timeEnd",
                        color = AppColors.textTertiary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Editable mode swaps the stability indicator for the delete button, so the two
                // never appear together.
                if (editable) {
                    // Delete button
                    IconButton(
                        onClick = { onDelete() },
                        modifier = Modifier.size(40.dp)
                    ) {
                        // Each tap calls onDelete directly. This card asks for no confirmation and
                        // does not track the deleted state itself.
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null
                        )
                    }
                } else {
                    // Stability indicator

                    Box(
                        modifier = Modifier.padding(
                            end = 8.dp
                        )
                    ) {
                        // The trailing padding makes up for the smaller end padding on the row,
                        // which is sized for the 40dp delete button, so the indicator does not sit
                        // against the edge.
                        StabilityIndicator(item.stability, colors)
                    }
                }
            }
        }
    }

}
