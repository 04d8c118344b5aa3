/*
 * Provides a radio-style row in which the whole row, not only the button, takes the tap and
 * carries the radio-button role.
 */
package app.ui.options

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

object OptionRows {
    /** One choice of a single-choice list: a radio button and its label; the whole row selects. */
    @JvmStatic
    @Composable
    fun OptionRow(label: String, isSelected: Boolean, onSelect: () -> Unit) {
        // With selectable and Role.RadioButton, the row's click and its selected state form one
        // semantics node for accessibility services.
        Row(
            modifier = Modifier.fillMaxWidth()
                .selectable(selected = isSelected, onClick = onSelect, role = Role.RadioButton)
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onClick = null makes the button display-only, so a tap fires onSelect once, from the
            // row.
            RadioButton(selected = isSelected, onClick = null)
            Text(text = label, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
