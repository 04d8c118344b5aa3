/*
 * Lets callers holding a packed Long colour change only its alpha and get a packed Long back.
 */
package app.paint

import androidx.compose.ui.graphics.Color as ComposeColor

/** Color.copy(alpha) on a packed colour, for Java callers (the real copy's JVM name is mangled). */
object Color {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = ComposeColor(color.toULong()).copy(alpha = alpha).value.toLong()
}
