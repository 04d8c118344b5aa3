/*
 * Two text styles for the link card: body text in the secondary colour and small notes in the
 * warning colour.
 */
package app.link

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** A paragraph of the Telegram link card. */
@Composable
fun showLabel(label: String) {
    Text(text = label, style = MaterialTheme.typography.bodyMedium, color = AppColors.textSecondary)
}

/** A short note of the Telegram link card. */
@Composable
fun showSummaryText(text: String) {
    // Every note uses the warning colour, whatever its content.
    Text(text = text, style = MaterialTheme.typography.bodySmall, color = AppColors.warning)
}
