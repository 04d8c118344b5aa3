@file:JvmName("MaterialForwarders")

package material

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// material3 functions whose JVM names are mangled (Color/Dp parameters), with packed colours,
// for the Java forwarders of this package.

@Composable
fun toggleColors(thumbOn: Long, trackOn: Long, thumbOff: Long, trackOff: Long, border: Long): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = Color(thumbOn.toULong()), checkedTrackColor = Color(trackOn.toULong()),
    uncheckedThumbColor = Color(thumbOff.toULong()), uncheckedTrackColor = Color(trackOff.toULong()),
    uncheckedBorderColor = Color(border.toULong()),
)

@Composable
fun surface(modifier: Modifier?, shape: CornerBasedShape, color: Long, content: @Composable () -> Unit) {
    Surface(modifier ?: Modifier, shape, Color(color.toULong()), content = content)
}

@Composable
fun progress(modifier: Modifier?, color: Long) {
    CircularProgressIndicator(modifier ?: Modifier, Color(color.toULong()))
}

// Typography and ColorScheme members under the screens' names.
val Typography.cardTitle get() = titleMedium
val Typography.title get() = titleMedium
val Typography.subheadline get() = titleMedium
val Typography.headline get() = headlineSmall
val Typography.body get() = bodyMedium
val Typography.caption get() = bodySmall
val ColorScheme.emphasis get() = primary.value.toLong()
