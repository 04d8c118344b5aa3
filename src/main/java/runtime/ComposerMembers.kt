@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/** end(true) closes a layout node, end(false) a replace group. */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

/** Runs composable content with this composer, for bodies that hold the composer explicitly. */
@Suppress("UNCHECKED_CAST")
fun Composer.emit(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 1)
}
