package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

/** The home screen's way into the settings: [content] with a settings button at its top end. */
@Composable
fun SettingsEntry(onOpenSettings: () -> Unit, content: @Composable () -> Unit) {
    Box {
        content()
        IconButton(onClick = onOpenSettings, modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding()) {
            Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings_title))
        }
    }
}
