/*
 * A single-line row that pins the label to the left and the figure to the right across the card's
 * width, both in bodySmall, with the label in the secondary colour and the figure in the primary
 * one.
 */
package app.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

/** One label / figure line of a history stat card. */
@Composable
fun HistoryStatRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        Text(text = value, color = AppColors.textPrimary, style = MaterialTheme.typography.bodySmall)
    }
}
