/*
 * Shows a 24-hour time picker in a dialog and reports the chosen time. TimePickerField seeds the
 * picker from time. Cancel, a tap outside and back all call onDismiss, and Confirm passes the
 * picked hour and minute to onChanged. The dialog never closes itself on confirm:
 * TimeChangeHandler, passed in as onChanged, forwards the time and then sets the caller's selected
 * flag to false, and the caller's if-guard then drops the dialog.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.tordator.ssvstudio.R

import java.time.LocalTime

// ── Single time picker dialog ─────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerField(
    time:      LocalTime,
    onChanged: (LocalTime) -> Unit,
    onDismiss: () -> Unit,
) {
    // The picker state is remembered, so time only seeds it when the dialog first appears, and
    // is24Hour fixes it to a 0–23 hour face.
    val pickerState = rememberTimePickerState(
        initialHour   = time.hour,
        initialMinute = time.minute,
        is24Hour      = true,
    )

    // A dismiss request from outside the dialog leads to the same onDismiss as the Cancel button.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape          = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp,
        ) {
            Column(
                modifier            = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TimePicker(state = pickerState)

                Row(
                    modifier              = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment     = Alignment.CenterVertically,
                ) {
                    OutlinedButton(
                        onClick  = onDismiss,
                        modifier = Modifier.padding(end = 8.dp),
                    ) {
                        Text(stringResource(R.string.action_cancel))
                    }

                    // Confirm only reports the time, and seconds are always zero: a picker at 14
                    // and 5 gives 14:05.
                    Button(
                        onClick = {
                            onChanged(LocalTime.of(
                                pickerState.hour, pickerState.minute
                            ))
                        },
                    ) {
                        Text(stringResource(R.string.action_confirm))
                    }
                }
            }
        }
    }
}

// Forwards the picked time and closes the picker.
class TimeChangeHandler(
    private val onChanged: (LocalTime) -> Unit,
    private val selected:  MutableState<Boolean>,
    private val index:     Int,
) : (LocalTime) -> Unit {

    /**
     * Each index branch does the same work: it forwards the time first, then clears selected so
     * the guarded dialog leaves on the next recomposition.
     */
    override fun invoke(time: LocalTime) =
        when (index) {
            0 -> {
                onChanged(time)
                selected.value = false
            }

            else -> {
                onChanged(time)
                selected.value = false
            }
        }

}
