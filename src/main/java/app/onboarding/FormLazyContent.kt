/*
 * Builds the form's lazy list: a hint text, then one row per field, then the submit slot with
 * onDone as its payload.
 */
package app.onboarding

import androidx.compose.material3.Text
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.ssvstudio.R

internal class FormLazyContent(
    private val fields: List<QuickFormField>,
    private val values: Map<String, String>,
    private val flaggedIds: Set<String>,
    private val onValueChange: (String, String) -> Unit,
    private val focusRequesters: List<FocusRequester>,
    private val focusManager: FocusManager,
    private val allowPermission: Boolean,
    private val onDone: () -> Unit,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.item {
            Text(
                text = stringResource(R.string.tutorial_form_hint),
            )
        }
        // Each row is keyed by field id so Compose keeps row state attached to the right field
        // when the list changes; ids must be unique, because lazy list keys cannot repeat.
        scope.items(
            count = fields.size,
            key = { i: Int -> fields[i].id },
            contentType = { _: Int -> null },

        ) { i ->
            FormFieldItem(
                fields, values, flaggedIds, fields, onValueChange, focusRequesters, focusManager,
                allowPermission, onDone,
            ).invoke(i)
        }
        scope.item {
            // Kind 0 makes SlotContent draw the submit button, which is enabled only when
            // allowPermission is true.
            SlotContent(0, allowPermission, onDone).invoke(this)
        }
    }
}
