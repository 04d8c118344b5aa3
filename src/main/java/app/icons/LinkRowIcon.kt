package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of the Telegram link row. */
val LinkRowIcon: ImageVector get() = Icons.AutoMirrored.Filled.Send
