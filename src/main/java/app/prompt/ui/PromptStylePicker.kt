/*
 * Shows a label above one radio row per PromptStyle, marks the row whose style equals selected and
 * reports a tap through onSelected. The caller owns the selection and must pass the new value back
 * before the mark moves.
 */
package app.prompt.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.promptStyleLabelRes
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.ssvstudio.R

/** The prompt-style choice of the action form, one radio row per style. */
@Composable
fun PromptStylePicker(selected: PromptStyle?, onSelected: (PromptStyle) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.action_detail_prompt),
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.labelLarge,
        )
        // selectableGroup presents the rows to accessibility services as one set of mutually
        // exclusive choices.
        Column(modifier = Modifier.selectableGroup()) {
            // Rows follow the enum's declaration order. A null selected leaves every button
            // unmarked.
            PromptStyle.entries.forEach { style ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Only the radio button takes clicks; tapping the label text next to it does
                    // nothing.
                    RadioButton(selected = style == selected, onClick = { onSelected(style) })
                    Text(
                        text = stringResource(style.promptStyleLabelRes()),
                        modifier = Modifier.padding(start = 4.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
