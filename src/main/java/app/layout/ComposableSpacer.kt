/*
 * Composable that draws only a Spacer, with its size set by the given modifier.
 */
package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ComposableSpacer(modifier: Modifier) {
    Spacer(modifier = modifier)
}
