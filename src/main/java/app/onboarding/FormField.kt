/*
 * Wraps OutlinedTextField for the quick form, mapping the last-field flag to the IME action and
 * the two callbacks to keyboard actions.
 */
package app.onboarding

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/**
 * One quick-form text field: its title (marked optional when it is), an error look while
 * [isFlagged], and the IME action Next, or Done on the last field.
 */
@Composable
fun FormField(
    label: String,
    value: String,
    isOptional: Boolean,
    isFlagged: Boolean,
    isLast: Boolean,
    onValueChange: (String) -> Unit,
    onNext: () -> Any?,
    onDone: () -> Any?,
    modifier: Modifier = Modifier,
) {
    // singleLine makes the keyboard show the IME action instead of a newline key. The wrappers
    // drop the callbacks' Any? results, since KeyboardActions takes lambdas that return Unit, and
    // only the action matching imeAction fires.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { LinkSectionContent(2, isOptional, label) },
        isError = isFlagged,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = if (isLast) ImeAction.Done else ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = { onNext() }, onDone = { onDone() }),
    )
}
