package icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.LinkRowIcon

/** Icons the generated-form callers ask for by name. */
object AppIcons {
    /** The Telegram link row's icon (app/actions/SettingsContent.java). */
    @JvmStatic
    fun fillIcon(): ImageVector = LinkRowIcon
}
