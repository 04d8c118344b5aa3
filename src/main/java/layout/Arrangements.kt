/*
 * Wraps the standard arrangements and a spaced one, plus FixedContentPadding, taking plain Float
 * values converted to dp, so callers never build Dp values.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object Arrangements {
    val start = Arrangement.Start
    val top = Arrangement.Top
    val center = Arrangement.Center
    fun spaced(space: Float) = Arrangement.spacedBy(space.dp)
}

/** PaddingValues(start, top, end, bottom) in dp. */
fun FixedContentPadding(start: Float, top: Float, end: Float, bottom: Float) = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
