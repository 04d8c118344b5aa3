package app.onboarding2

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** One tutorial page: the circle [color], its [icon] and [iconTint], the [title] and [subtitle]. */
data class PageContent(
    val color: Color,
    val icon: ImageVector,
    val iconTint: Color,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
)
