/*
 * Builds an inset set by subtracting one inset set from another, side by side, and computes every
 * side on demand from the current density. Left and right also use the layout direction. Each
 * getter reads the same side from both sets and clamps a negative difference to zero. For example,
 * a top of 24 minus 40 gives 0, while 40 minus 24 gives 16. Equality and hashing depend on the two
 * operands in order, so a minus b and b minus a are different values.
 */
package app.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Insets of [first] minus those of [second]; no side goes below zero. */
internal class DifferenceMeasure(
    private val first: WindowInsets,
    private val second: WindowInsets,
) : WindowInsets {

    override fun getTop(
        density: Density,
    ): Int {
        val legA: Int = (first.getTop(density))
        val legB: Int = (second.getTop(density))
        val diff: Int = (legA) - (legB)
        // A second inset larger than the first leaves no inset on that side, never a negative one.
        if (diff < 0) {
            return 0
        }
        return diff
    }

    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int {
        val legA: Int = (first.getLeft(density, layoutDirection))
        val legB: Int = (second.getLeft(density, layoutDirection))
        val diff: Int = (legA) - (legB)
        if (diff < 0) {
            return 0
        }
        return diff
    }

    override fun getBottom(
        density: Density,
    ): Int {
        val legA: Int = (first.getBottom(density))
        val legB: Int = (second.getBottom(density))
        val diff: Int = (legA) - (legB)
        if (diff < 0) {
            return 0
        }
        return diff
    }

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int {
        val legA: Int = (first.getRight(density, layoutDirection))
        val legB: Int = (second.getRight(density, layoutDirection))
        val diff: Int = (legA) - (legB)
        if (diff < 0) {
            return 0
        }
        return diff
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DifferenceMeasure) {
            return false
        }
        // Operands are compared in order, so swapped operands are not equal.
        return other.first == first && other.second == second
    }

    /**
     * The multiplier keeps operand order in the hash, matching equals.
     */
    override fun hashCode(): Int = first.hashCode() * 31 + second.hashCode()

    override fun toString(): String = "($first - $second)"
}
