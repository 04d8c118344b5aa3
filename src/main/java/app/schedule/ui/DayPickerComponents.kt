/*
 * Renders a labelled, wrapping row of seven circular day toggles for picking several weekdays at
 * once. The caller holds the selection: the composable reads selectedDays, colours each toggle
 * from it, and reports taps through onDayToggled. It redraws a toggle only when the caller passes
 * back an updated set.
 */
package app.schedule.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R

/**
 * Day-of-week picker components.
 */
object DayPickerComponents {

    /**
     * A day's position is its number in the picker: index 0 is Mon and 6 is Sun, so a selectedDays
     * of {0, 4} highlights Mon and Fri.
     */
    val dayNames = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

    /**
     * Multi-select day picker: a label above a wrapping row of day toggles.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun daySelector(
        selectedDays: Set<Int>,
        onDayToggled: (Int) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.label_days),
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // Toggles sit 8 dp apart and wrap onto a new line, 4 dp lower, when the width runs
            // out.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The index, not the label, is both tested against selectedDays and sent to
                // onDayToggled, so numbers outside 0..6 in the set match no toggle and have no
                // effect.
                dayNames.forEachIndexed { index, label ->
                    val isSelected = index in selectedDays
                    // weight(1f) makes the cards on one line share its spare width equally, and
                    // the whole card is the tap target.
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onDayToggled(index) },
                        shape = CircleShape,
                        colors = CardDefaults.cardColors(
                            containerColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
                        )
                    ) {
                        Column(
                            modifier = Modifier.padding(vertical = 10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Text colour and weight follow the same isSelected flag as the
                            // container, so a selected day shows bold onPrimary text on a primary
                            // background.
                            Text(
                                text = label,
                                style = MaterialTheme.typography.bodySmall,
                                color = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }

}
