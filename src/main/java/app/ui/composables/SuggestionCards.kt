/*
 * Renders a TimeSuggestion as a card. The reason picks the body text, the action's title comes
 * from the caller, and both buttons only report back through callbacks.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.app.core.domain.model.SuggestionReason
import com.tordator.app.core.domain.model.TimeSuggestion
import com.tordator.ssvstudio.R

object SuggestionCards {
    /** A proposed new window start for the action [title], with dismiss and stop-adjusting. */
    @JvmStatic
    @Composable
    fun SuggestionCard(suggestion: TimeSuggestion, title: String, onDismiss: () -> Unit, onSuppress: () -> Unit) {
        // The when is exhaustive over SuggestionReason, so a new reason won't compile until it
        // gets a string.
        val body = when (suggestion.reason) {
            SuggestionReason.CONSISTENTLY_LATE -> R.string.suggestion_late
            SuggestionReason.CONSISTENTLY_SNOOZES -> R.string.suggestion_snoozes
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = stringResource(R.string.suggestion_title, title), style = MaterialTheme.typography.titleSmall)
                // Both window starts are passed as format arguments in a fixed order, current
                // first and then suggested, so each body string must use them by position.
                Text(text = stringResource(body, suggestion.currentWindowStart, suggestion.suggestedWindowStart))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The card never hides itself: both buttons only call back, and the caller
                    // decides what dismissing or suppressing changes.
                    TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.suggestion_dismiss)) }
                    TextButton(onClick = onSuppress) { Text(text = stringResource(R.string.suggestion_suppress)) }
                }
            }
        }
    }
}
