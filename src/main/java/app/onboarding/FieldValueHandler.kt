/*
 * Adapts a two-argument change callback to a one-argument value callback by supplying the bound
 * field's id.
 */
package app.onboarding

import com.tordator.app.core.domain.model.QuickFormField

internal class FieldValueHandler(
    private val onValueChange: (String, String) -> Unit,
    private val field: QuickFormField,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onValueChange(field.id, value)
    }
}
