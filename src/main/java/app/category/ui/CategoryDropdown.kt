package app.category.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.util.categoryLabelRes
import app.schedule.ui.CategoryAction
import com.tordator.app.core.domain.model.Category
import com.tordator.ssvstudio.R

/** The category field of the action form: a read-only field opening a menu of all categories. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryDropdown(selected: Category?, onSelected: (Category) -> Unit, modifier: Modifier) {
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        OutlinedTextField(
            value = selected?.let { "${it.emoji} ${stringResource(it.categoryLabelRes())}" } ?: "",
            onValueChange = {},
            readOnly = true,
            label = { Text(text = stringResource(R.string.action_detail_category)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            Category.entries.forEach { category ->
                DropdownMenuItem(
                    text = { Text(text = "${category.emoji} ${stringResource(category.categoryLabelRes())}") },
                    onClick = {
                        CategoryAction(onSelected, category, 0).invoke()
                        expanded = false
                    },
                )
            }
        }
    }
}
