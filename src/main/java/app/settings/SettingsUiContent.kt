/*
 * Composables that settings sections are built from. Headers and cards frame a section, and rows
 * inside use their whole width as the tap target, reporting taps only through the callbacks they
 * are given. appearanceRow builds one section body from a row, and SettingsUi exposes the rest to
 * Java.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tordator.ssvstudio.R

/** The title above a settings section. */
@Composable
fun SettingsSectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** The card holding one settings section. */
@Composable
fun SettingsSectionContainer(content: @Composable () -> Unit) {
    // Both the card and its column fill the width, so rows inside can span the card edge to edge.
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            content()
        }
    }
}

/** A settings row: leading icon, title and subtitle; the whole row is clickable. */
@Composable
fun SettingsSectionRow(icon: @Composable () -> Unit, title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp padded area is part of the tap target and its
    // ripple.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty icon lambda, as appearanceRow passes, still leaves the text column indented by
        // 16dp.
        icon()
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            Text(text = subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A settings row with a label and a switch; tapping the row or the switch runs [onToggle]. */
@Composable
fun SettingsSwitchRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    // The row and the switch both call onToggle, and the switch's reported value is ignored, so
    // the shown state changes only when the caller passes a new checked.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label the leftover width, pushing the switch to the end.
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}

/** The Appearance section's body: one row that switches the theme (system, light, dark). */
fun appearanceRow(onAppearanceChange: () -> Unit): @Composable () -> Unit = {
    SettingsSectionRow(
        icon = {},
        title = stringResource(R.string.settings_theme),
        subtitle = stringResource(R.string.settings_theme_hint),
        onClick = onAppearanceChange,
    )
}
