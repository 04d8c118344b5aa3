/*
 * Implements the (Composer, Int) function type directly, so callers can invoke it with an explicit
 * composer.
 */
package app.language

import androidx.compose.runtime.Composer

/** The picker's empty fallback content (a composable body that draws nothing). */
object FallbackContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
    }
}
