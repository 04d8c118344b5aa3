/*
 * Click action that returns a brush's alpha when propertyType is 0, and the brush itself
 * otherwise.
 */
package app.graphics

import action.ClickAction

class BrushStyleSupplier(
    val brush: Brush,
    val propertyType: Int
) : ClickAction {
    override fun invoke(): Any {
        return when (propertyType) {
            0 -> brush.alpha
            else -> brush
        }
    }
}
