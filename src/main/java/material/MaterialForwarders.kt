/*
 * Kotlin wrappers around material3 calls that Java can reach as static methods of
 * MaterialForwarders. Colours come in as packed Longs and are rebuilt with Color(value.toULong()),
 * the inverse of the color.value.toLong() packing the scheme getters here use. The Java side
 * supplies the composer and masks itself.
 */
@file:JvmName("MaterialForwarders")

package material

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// material3 functions whose JVM names are mangled (Color/Dp parameters), with packed colours,
// for the Java forwarders of this package and the generated-form Java bodies.

@Composable
fun toggleColors(thumbOn: Long, trackOn: Long, thumbOff: Long, trackOff: Long, border: Long): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = Color(thumbOn.toULong()), checkedTrackColor = Color(trackOn.toULong()),
    uncheckedThumbColor = Color(thumbOff.toULong()), uncheckedTrackColor = Color(trackOff.toULong()),
    uncheckedBorderColor = Color(border.toULong()),
)

@Composable
fun surface(modifier: Modifier?, shape: CornerBasedShape, color: Long, content: @Composable () -> Unit) {
    // A null modifier becomes the empty Modifier. content is passed by name because Surface's
    // remaining parameters come before it.
    Surface(modifier ?: Modifier, shape, Color(color.toULong()), content = content)
}

@Composable
fun progress(modifier: Modifier?, color: Long) {
    // Unlike materialkit's packed helper, a 0 here is not treated as unspecified. It becomes
    // Color(0uL), which is transparent black.
    CircularProgressIndicator(modifier ?: Modifier, Color(color.toULong()))
}

// Typography and ColorScheme members under the screens' names.
val Typography.cardTitle get() = titleMedium
/**
 * cardTitle, title and subheadline all read titleMedium, so changing that style changes all three
 * roles.
 */
val Typography.title get() = titleMedium
val Typography.subheadline get() = titleMedium
val Typography.headline get() = headlineSmall
val Typography.body get() = bodyMedium
val Typography.caption get() = bodySmall
/**
 * Packs primary the same way as the primary function below, so both give the same long.
 */
val ColorScheme.emphasis get() = primary.value.toLong()

/** material3 Icon(imageVector, contentDescription, modifier, tint) with the tint as a packed Color (default: the content colour). */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = LocalContentColor.current.value.toLong()) {
    // The default tint is read from LocalContentColor when the tint's default bit is set, so the
    // icon then takes the surrounding content colour.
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
