/*
 * Keeps each button label as a RowScope composable lambda built once in a singleton, so every
 * composition passes the same lambda instance.
 */
package completionui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.onboarding.CompleteButton
import app.onboarding.NotYetButton
import app.onboarding.YesDoneButton

/** The ready screen's button label (CompletionLambda's ready branch). */
object ReadyContent {
    val buttonLabel: @Composable RowScope.() -> Unit = { CompleteButton() }
}

/** The quick check's two button labels (CompletionLambda's quick-check branch). */
object QuickCheckContent {
    val primaryLabel: @Composable RowScope.() -> Unit = { YesDoneButton() }
    val secondaryLabel: @Composable RowScope.() -> Unit = { NotYetButton() }
}
