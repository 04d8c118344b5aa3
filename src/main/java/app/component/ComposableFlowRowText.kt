/*
 * Shows one line of text in the theme's muted onSurfaceVariant colour and bodyMedium style,
 * centred within the width the caller's modifier gives it; all size and placement come from that
 * modifier.
 */
package app.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** A centred, muted message line, as the home list's empty states show it. */
@Composable
fun ComposableFlowRowText(text: String, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}
