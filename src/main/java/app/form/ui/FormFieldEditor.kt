package app.form.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.ssvstudio.R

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
                OutlinedTextField(
                    value = field.label,
                    onValueChange = { onUpdateLabel(field.id, it) },
                    label = { Text(text = stringResource(R.string.label_field_n, index + 1)) },
                    singleLine = true,
                    modifier = Modifier.weight(1f).padding(vertical = 4.dp),
                )
                IconButton(onClick = { onRemove(field.id) }) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = stringResource(R.string.action_delete))
                }
            }
        }
        TextButton(onClick = onAdd) {
            Text(text = stringResource(R.string.label_add_field), style = MaterialTheme.typography.labelLarge)
        }
    }
}
