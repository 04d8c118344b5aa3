/*
 * Renders one form field at a given index, reading its current value and flagged state from the
 * collections passed in and wiring its change, next and done actions into FormField. The handler
 * objects are kept with remember, so they are rebuilt only when their inputs change.
 */
package app.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.tordator.app.core.domain.model.QuickFormField

internal class FormFieldItem(
    private val fields: List<QuickFormField>,
    private val values: Map<String, String>,
    private val flaggedIds: Set<String>,
    private val allFields: List<QuickFormField>,
    private val onValueChange: (String, String) -> Unit,
    private val focusRequesters: List<FocusRequester>,
    private val focusManager: FocusManager,
    private val allowPermission: Boolean,
    private val onDone: () -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        // index must be valid for fields and also for focusRequesters, which is read at the same
        // index below.
        val field = fields[index]
        val value = values[field.id].orEmpty()
        val isFlagged = field.id in flaggedIds
        // Last is measured against allFields, not fields; FormLazyContent passes the same list for
        // both.
        val isLast = index == allFields.lastIndex
        val onVal = remember(onValueChange, field) { FieldValueHandler(onValueChange, field) }
        val onNext = remember(index, allFields, focusRequesters) { PageAdvancer(index, allFields, focusRequesters) }
        val onFormDone = remember(focusManager, allowPermission, onDone) { FocusClearAction(focusManager, allowPermission, onDone) }
        FormField(
            label = field.label,
            value = value,
            isOptional = field.isOptional,
            isFlagged = isFlagged,
            isLast = isLast,
            onValueChange = onVal,
            onNext = onNext,
            onDone = onFormDone,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequesters[index])
        )
    }
}
