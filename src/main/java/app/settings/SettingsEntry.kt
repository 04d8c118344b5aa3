/*
 * Puts a status-bar-padded row of three icon buttons above the caller's content, each button
 * forwarding its tap to one navigation callback.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

/** The home screen's way into the actions list, the history and the settings: [content] below a row of their buttons. */
@Composable
fun SettingsEntry(onOpenActions: () -> Unit, onOpenHistory: () -> Unit, onOpenSettings: () -> Unit, content: @Composable () -> Unit) {
    // Alignment.End pushes the button row to the end edge, and any content narrower than the
    // column lines up there too.
    Column(horizontalAlignment = Alignment.End) {
        // statusBarsPadding keeps the buttons clear of the status bar.
        Row(modifier = Modifier.statusBarsPadding()) {
            // Each button reuses the title of the screen it opens as its content description, so
            // screen readers announce the destination.
            IconButton(onClick = onOpenActions) { Icon(Icons.Filled.List, contentDescription = stringResource(R.string.actions_title)) }
            IconButton(onClick = onOpenHistory) { Icon(Icons.Filled.DateRange, contentDescription = stringResource(R.string.history_title)) }
            IconButton(onClick = onOpenSettings) { Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings_title)) }
        }
        // content is drawn after the row, so it always appears below the buttons.
        content()
    }
}
