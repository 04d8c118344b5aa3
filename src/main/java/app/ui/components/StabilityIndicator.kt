/*
 * Turns a rate into a coloured Text; the caller supplies the ColorScheme used for the two bands
 * below success.
 */
package app.ui.components

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** An action's stability (its weekly completion rate) as a percentage, coloured by band. */
@Composable
fun StabilityIndicator(stability: Float, colors: ColorScheme) {
    // toInt truncates: 0.799 gives 79, which falls into the primary band, not the success band.
    val percent = (stability * 100).toInt()
    Text(
        text = "$percent%",
        color = when {
            percent >= 80 -> AppColors.success
            percent >= 50 -> colors.primary
            else -> colors.onSurfaceVariant
        },
        style = MaterialTheme.typography.labelMedium,
    )
}
