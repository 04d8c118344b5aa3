@file:JvmName("M1")

package U

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Java callers (app/actions/SettingsContent.java) call material3's Icon and ColorScheme colours
// under this name; their real JVM names are mangled (Color parameters), so they go through here.

/** material3 Icon(imageVector, contentDescription, modifier, tint) with the tint as a packed Color (default: the content colour). */
@Composable
fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = LocalContentColor.current.value.toLong()) {
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}

/** The scheme's tertiary colour, packed. */
fun tertiary(scheme: ColorScheme): Long = scheme.tertiary.value.toLong()

/** The scheme's primary colour, packed. */
fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

/** The scheme's onSurface colour, packed. */
fun onSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()

/** The scheme's error colour, packed. */
fun error(scheme: ColorScheme): Long = scheme.error.value.toLong()
