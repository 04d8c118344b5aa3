/*
 * Shows a time through LocalTime.toString, or --:-- when it is null.
 */
package app.schedule.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import java.time.LocalTime

@Composable
internal fun TimeLabel(time: LocalTime?) {
    Text(time?.toString() ?: "--:--")
}
