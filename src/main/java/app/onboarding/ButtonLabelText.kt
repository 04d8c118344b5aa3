/*
 * Text in the theme's labelLarge style, with nothing else set.
 */
package app.onboarding

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of a full-width button. */
@Composable
fun ButtonLabelText(text: String) {
    Text(text = text, style = MaterialTheme.typography.labelLarge)
}
