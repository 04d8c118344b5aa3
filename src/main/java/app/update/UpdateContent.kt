/*
 * Renders the update prompt body from the current state: release details, size and notes when
 * available, a progress bar while downloading, and nothing for every other state.
 */
package app.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

@Composable
fun UpdateContent(state: UpdateUiState) {

    when (state) {
        is Available -> {
            Column {
                // The second format argument repeats the version literal that
                // UpdateViewModel.versionName holds.
                Text(
                    text = stringResource(
                        R.string.update_available_body,
                        state.release.versionName,
                        "1.4.0",
                    ),
                )
                // Shown in decimal megabytes with one truncated digit: 12,345,678 bytes gives raw
                // 123, shown as "12.3 MB".
                val size = state.release.sizeBytes
                val raw = size / 100_000L
                val sizeText = "${raw / 10}.${raw % 10} MB"
                Text(
                    text = stringResource(R.string.update_size, sizeText),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The notes line appears only when the release has notes.
                state.release.notes?.let { notes ->
                    Text(
                        text = notes,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        is Downloading -> {
            // Fraction received, clamped to 0..1; a zero or negative size skips the division and
            // shows an empty bar.
            val w = if (state.release.sizeBytes > 0) {
                (state.received.toFloat() / state.release.sizeBytes).coerceIn(0f, 1f)
            } else {
                0f
            }
            LinearProgressIndicator(progress = { w }, modifier = Modifier.fillMaxWidth())
        }

        else -> {}
    }
}
