/*
 * Renders an error panel for a failed link attempt: a warning icon beside a message picked from
 * the LinkError reason, then a full-width retry button and a cancel text button. The composable
 * keeps no state of its own. onRetry runs from the retry button and source from the cancel button,
 * so the caller decides what retrying or leaving does.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import feature.link.LinkError

import com.tordator.ssvstudio.R

@Composable
internal fun ScheduleContent(
    onRetry: () -> Unit,
    source: () -> Unit,
    reason: LinkError,
) {
    // Stacks the message row and both buttons with 12dp gaps inside 16dp of padding.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null contentDescription leaves the meaning to the message text beside the icon;
            // only the tint ties it to the theme's error color.
            Icon(
                Icons.Filled.Warning,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
            )
            Text(
                text = stringResource(
                    when (reason) {
                        LinkError.NETWORK -> R.string.link_error_network
                        LinkError.TIMED_OUT -> R.string.link_error_timeout
                        LinkError.TELEGRAM_MISSING -> R.string.link_error_telegram_missing
                        LinkError.SERVER_REFUSED -> R.string.link_error_server
                        LinkError.DEVICE_STORAGE -> R.string.link_error_storage
                    }
                ),
                modifier = Modifier.testTag("link_error"),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Retry spans the full width, while cancel stays a lighter text button below it.
        Button(onClick = onRetry, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.action_retry))
        }
        TextButton(onClick = source) {
            Text(stringResource(R.string.action_cancel))
        }
    }
}
