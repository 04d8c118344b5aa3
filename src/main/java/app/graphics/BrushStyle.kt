/*
 * Brush with no color or shader. The constructor's value is never stored, so equality, hash and
 * text depend on alpha alone.
 */
package app.graphics

import paint.BrushSpec
import paint.Color
import paint.Shader

class BrushStyle(
    value: BrushSpec?,
    override val alpha: Float
) : Brush {

    override val colorValue: Color
        get() = Color.Unspecified

    override val shader: Shader?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        // Unlike ==, compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0.
        return alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        // hashCode depends on alpha only, matching equals.
        return alpha.hashCode()
    }

    override fun toString(): String {
        return "BrushStyle(value=null, alpha=$alpha)"
    }
}
