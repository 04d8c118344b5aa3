package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.LinkRowIcon

/** Icons the generated-form callers ask for by name. */
object AppIcons {
    /** The Telegram link row's icon (app/actions/SettingsContent.java). */
    @JvmStatic
    fun fillIcon(): ImageVector = LinkRowIcon

    /** The empty actions list's icon. */
    @JvmStatic
    fun emptyIcon(): ImageVector = Icons.Filled.DateRange
}
