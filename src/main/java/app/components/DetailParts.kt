/*
 * Fixed-style pieces that the details screen stacks: dividers and titles frame each section, and
 * label-value rows and stat figures fill them. All colours come from AppColors and all text styles
 * from MaterialTheme.typography, so changing those restyles every section at once. None of these
 * pieces holds state or takes a modifier.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// Building blocks of the action details screen.

@Composable
fun SectionDivider() {
    // The 16 dp vertical padding puts the gap around the line itself, so callers add no extra
    // spacing between sections.
    HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp), color = AppColors.outline)
}

@Composable
fun SectionTitle(text: String) {
    Text(text = text, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
}

/** One label / value line of the configuration section. */
@Composable
fun DetailRow(label: String, value: String) {
    // SpaceBetween across the full width pins the label to the left edge and the value to the
    // right edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = label, color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
        Text(text = value, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
    }
}

/** One figure of the statistics section, with its label under it. */
@Composable
fun StatItem(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(text = label, color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
    }
}
