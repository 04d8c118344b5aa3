/*
 * Exposes the prompt's yes-done and not-yet contents as static ComposableLambda fields, so Java
 * callers can pass them straight to a button's RowScope content slot; each lambda is created once,
 * with the object.
 */
package completion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import app.onboarding.NotYetButton
import app.onboarding.YesDoneButton

/** The "did you do it?" prompt's button contents. */
object CompletionButtonContents {
    private val yes: @Composable RowScope.() -> Unit = { YesDoneButton() }
    private val notYet: @Composable RowScope.() -> Unit = { NotYetButton() }
    // The compiler keeps both as ComposableLambda singletons.
    @JvmField val confirm = yes as ComposableLambda
    @JvmField val decline = notYet as ComposableLambda
}
