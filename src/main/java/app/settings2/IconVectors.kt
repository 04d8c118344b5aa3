/*
 * Lets Java assemble vector icons step by step, using a 24dp builder on a 24-unit viewport and
 * paths filled with a brush under the default fill rule, and then draw them with Icon either
 * untinted or tinted from a colour scheme.
 */
@file:JvmName("IconVectors")

package app.settings2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// ImageVector and Icon calls for IconFactory.java (Java cannot call their mangled JVM names).

/** A 24dp material icon builder, as materialIcon(name, autoMirror) makes it. */
fun iconBuilder(name: String, autoMirror: Boolean): ImageVector.Builder =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

/**
 * Returns 0 when DefaultFillType is NonZero and 1 for any other fill type.
 */
fun defaultFillType(): Int = if (DefaultFillType == androidx.compose.ui.graphics.PathFillType.NonZero) 0 else 1

fun blackBrush(): Brush = SolidColor(Color.Black)

fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, brush: Brush) {
    // Paths always get DefaultFillType; a Java caller cannot choose another rule through this
    // call.
    builder.addPath(pathData = nodes, pathFillType = DefaultFillType, fill = brush)
}

/** The icon tinted with the scheme's primary colour, or its tertiary (accent) colour. */
@Composable
fun tintedIcon(icon: ImageVector, scheme: ColorScheme, accent: Boolean) {
    // accent picks tertiary, otherwise primary; the null description makes the icon decorative to
    // screen readers.
    Icon(icon, null, tint = if (accent) scheme.tertiary else scheme.primary)
}

/** The icon in the current content colour. */
@Composable
fun plainIcon(icon: ImageVector) {
    Icon(icon, null)
}
