@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

// The decompiled screens call Composer's members under these names.
val Composer.keyHash: Int get() = compoundKeyHash
fun Composer.isSkipping(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.reuseNode() = useNode()
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
/** end(true) closes a layout node, end(false) a replace group. */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

object Sentinels {
    /** The slot table's empty marker. */
    @JvmField val empty: Any? = Composer.Empty
}

/** Runs composable content with this composer, for bodies that hold the composer explicitly. */
@Suppress("UNCHECKED_CAST")
fun Composer.emit(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 1)
}
