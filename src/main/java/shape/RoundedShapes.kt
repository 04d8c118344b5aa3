package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    /**
     * radius is read as dp, so rounded(12f) gives 12.dp on all four corners.
     */
    fun rounded(radius: Float) = RoundedCornerShape(radius.dp)
}
