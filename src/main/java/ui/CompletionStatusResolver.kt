/*
 * Hands Java callers Icons.Filled.Edit through a static method.
 */
package ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

object CompletionStatusResolver {
    @JvmStatic
    fun editIcon() = Icons.Filled.Edit
}
