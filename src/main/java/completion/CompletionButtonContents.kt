package completion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.onboarding.NotYetButton
import app.onboarding.YesDoneButton

/** The "did you do it?" prompt's button contents. */
object CompletionButtonContents {
    private val yes: @Composable RowScope.() -> Unit = { YesDoneButton() }
    private val notYet: @Composable RowScope.() -> Unit = { NotYetButton() }
    @JvmField val confirm = composableLambdaInstance(-1458172339, false, yes)
    @JvmField val decline = composableLambdaInstance(-1458172338, false, notYet)
}
