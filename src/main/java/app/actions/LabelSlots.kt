/*
 * Renders one of two label slots from a stored string. Case 0 shows a date icon beside the raw
 * label, and any other index formats the label into the confirm string resource.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R

/**
 * Emits the icon and text without a layout of its own, so the caller's scope arranges them, for
 * example a button's row.
 */
@Composable
private fun LabelSlot(label: String) {
    Icon(
        Icons.Filled.DateRange,
        contentDescription = null,
        modifier = Modifier.padding(end = 8.dp),
    )
    Text(text = label)
}

@Composable
private fun DateSelectionButton(label: String) {
    Text(text = stringResource(R.string.dialog_timing_confirm, label))
}

class LabelSlots(
    private val label: String,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (caseIndex) {
            0 -> {
                LabelSlot(label)
            }
            else -> {
                DateSelectionButton(label)
            }
        }
    }
}
