package app.schedule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R

/**
 * Static button content composables.
 * Each is the row content of a button: a text label, with a leading icon on the add buttons.
 */
internal object ButtonContent {
    // "Done" / primary button
    val doneButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_done))
    }

    // "Cancel" / outlined button
    val outlinedCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_cancel))
    }

    // "Cancel" text button (for dialogs)
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_cancel))
    }

    // "Add Item" icon + text button
    val addItemButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Text(
            text = stringResource(R.string.label_add_item),
            modifier = Modifier.padding(start = 4.dp)
        )
    }

    // "Add Field" icon + text button
    val addFieldButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Text(
            text = stringResource(R.string.label_add_field),
            modifier = Modifier.padding(start = 4.dp)
        )
    }

    // "Delete" confirmation dialog button
    val deleteConfirmButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.dialog_delete_confirm))
    }
}
