/*
 * Exposes the layout node constructor and setters as typed lambdas, for code that creates and sets
 * up nodes on the Composer by hand.
 */
package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.runtime.ComposeUiNodeCompanion as C

/** ComposeUiNode's node factory and setters (internal in Kotlin), typed for Composer.apply. */
@Suppress("UNCHECKED_CAST")
object NodeOps {
    /**
     * These casts check only that each value is a function of the right arity. The parameter types
     * go unchecked, so a mismatch shows up when the lambda runs.
     */
    val factory = C.Constructor as () -> Any
    val setPolicy = C.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    val setLocals = C.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    val setKeyHash = C.SetCompositeKeyHash as Any.(Int) -> Unit
    val setModifier = C.SetModifier as Any.(Modifier) -> Unit
}
