/*
 * Edits a start and end time window. Two outlined buttons show the current times, and each opens
 * its own TimePickerField dialog, controlled by a separate remembered flag. A confirmed pick goes
 * through TimeChangeHandler to onStartChanged or onEndChanged and clears that dialog's flag. The
 * times themselves are held by the caller and come back in as start and end. Nothing here checks
 * that end falls after start.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tordator.ssvstudio.R

import java.time.LocalTime

/**
 * Used as the picker's starting time when no time is set yet: 09:00.
 */
val DEFAULT_TIME: LocalTime = LocalTime.of(9, 0)

@Composable
fun TimeWindowEditor(
    start:          LocalTime?,
    end:            LocalTime?,
    onStartChanged: (LocalTime) -> Unit,
    onEndChanged:   (LocalTime) -> Unit,
    modifier:       Modifier = Modifier,
) {
    // Separate flags let each dialog open and close on its own; both go back to false if this
    // composable leaves composition.
    val showStart = remember { mutableStateOf(false) }
    val showEnd   = remember { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text     = stringResource(R.string.label_time_window),
            style    = MaterialTheme.typography.labelLarge,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment     = Alignment.CenterVertically,
        ) {
            OutlinedButton(onClick = PickerCompleteHandler(showStart, 0)) {
                TimeLabel(start)
            }

            Text(
                text  = "\u2014",
                style = MaterialTheme.typography.bodyMedium,
            )

            OutlinedButton(onClick = PickerCompleteHandler(showEnd, 1)) {
                TimeLabel(end)
            }
        }
    }

    // The dialog stays in composition only while its flag is true.
    if (showStart.value) {
        TimePickerField(
            time      = start ?: DEFAULT_TIME,
            onChanged = TimeChangeHandler(
                onChanged = onStartChanged,
                selected  = showStart,
                index     = 0,
            ),
            onDismiss = PickerCompleteHandler(showStart, 2),
        )
    }

    if (showEnd.value) {
        // The end picker falls back to start before the default. For example, start 13:30 with no
        // end opens at 13:30, and with neither set it opens at 09:00.
        TimePickerField(
            time      = end ?: start ?: DEFAULT_TIME,
            onChanged = TimeChangeHandler(
                onChanged = onEndChanged,
                selected  = showEnd,
                index     = 1,
            ),
            onDismiss = PickerCompleteHandler(showEnd, 3),
        )
    }
}
