/*
 * Exposes alignments, the empty modifier and modifier materialization as plain members for Java
 * callers.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object Alignments {
    val start = Alignment.Start
    val center = Alignment.Center
    val centerVertically = Alignment.CenterVertically
    val centerHorizontally = Alignment.CenterHorizontally
}

object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}

object Modifiers {
    /**
     * Resolves composed modifiers with this composer, so it must be called during composition.
     */
    fun materialize(composer: Composer, modifier: Modifier) = composer.materialize(modifier)
}
