/*
 * Renders an editable list of checklist items in a full-width column: one row per item with a
 * single-line label field and a remove button, then one add button after the last row. It keeps no
 * state of its own. Every edit, removal and addition goes out through the callbacks, keyed by the
 * item's id. The shown text changes only when the caller passes an updated items list back in.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.schedule.ui.ItemLabelContent
import app.schedule.ui.ActionStyles
import app.schedule.ui.ListStyles
import com.tordator.app.core.domain.model.ChecklistItem

/** The checklist of the action form: one label field per item, remove and add. */
@Composable
fun ChecklistEditor(
    items: List<ChecklistItem>,
    onUpdateLabel: (String, String) -> Unit,
    onRemove: (String) -> Unit,
    onAdd: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEachIndexed { index, item ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // onValueChange reports the item's id, not the row index, so the caller updates
                // the right item even after items were removed or reordered.
                OutlinedTextField(
                    value = item.label,
                    onValueChange = { onUpdateLabel(item.id, it) },
                    label = { ItemLabelContent(index, 0).invoke(currentComposer, 0) },
                    singleLine = true,
                    modifier = Modifier.weight(1f).padding(vertical = 4.dp),
                )
                IconButton(onClick = { onRemove(item.id) }) { ListStyles.itemStyle.invoke(currentComposer, 0) }
            }
        }
        TextButton(onClick = onAdd) { ActionStyles.secondaryStyle.invoke(this, currentComposer, 0) }
    }
}
