/*
 * Renders the quick-form field list as one full-width column: a row per field with a single-line
 * label field and a remove button, then one add button. It keeps no state of its own. Edits,
 * removals and additions go out through the callbacks by field id. The shown text changes only
 * when the caller passes updated fields back in.
 */
package app.form.ui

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
import app.schedule.ui.ListStyles
import com.tordator.app.core.domain.model.QuickFormField

/** The quick-form fields of the action form: one label field per form field, remove and add. */
@Composable
fun FormFieldEditor(
    fields: List<QuickFormField>,
    onUpdateLabel: (String, String) -> Unit,
    onRemove: (String) -> Unit,
    onAdd: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        fields.forEachIndexed { index, field ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // onValueChange reports the field's id, not the row index, so edits still land on
                // the right field after removals.
                OutlinedTextField(
                    value = field.label,
                    onValueChange = { onUpdateLabel(field.id, it) },
                    label = { ItemLabelContent(index, 1).invoke(currentComposer, 0) },
                    singleLine = true,
                    modifier = Modifier.weight(1f).padding(vertical = 4.dp),
                )
                IconButton(onClick = { onRemove(field.id) }) { ListStyles.itemStyle.invoke(currentComposer, 0) }
            }
        }
        TextButton(onClick = onAdd) { ListStyles.headerStyle.invoke(this, currentComposer, 0) }
    }
}
