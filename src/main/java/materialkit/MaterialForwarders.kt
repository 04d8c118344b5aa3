/*
 * Each wrapper unpacks its Long colours through packed and calls the material3 function, giving
 * Java fixed names.
 */
@file:JvmName("MaterialForwarders")

package materialkit

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// material3 calls under JVM names Java can call (the real ones take Color/Dp/TextUnit, so their JVM names
// are mangled); the Java classes of this package call them with an explicit composer. A packed
// colour 0 stands for "not given" (Color.Unspecified), as in the bodies' calls.

private fun packed(color: Long): Color = if (color == 0L) Color.Unspecified else Color(color.toULong())

/**
 * JvmName makes this buttonColors, the name ButtonPalettes calls. A 0 for either colour becomes
 * Color.Unspecified.
 */
@Composable
@JvmName("buttonColors")
fun buttonColorsForwarder(containerColor: Long, contentColor: Long): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = packed(containerColor), contentColor = packed(contentColor))

/**
 * Called as cardColors from MaterialWidgets, with the same 0-is-unspecified rule.
 */
@Composable
@JvmName("cardColors")
fun cardColorsForwarder(containerColor: Long): CardColors = CardDefaults.cardColors(containerColor = packed(containerColor))

@Composable
@JvmName("divider")
fun dividerForwarder(modifier: Modifier?, thickness: Float, color: Long) {
    // thickness is read as dp, so 1f gives a 1.dp line, and a null modifier becomes the empty
    // Modifier.
    HorizontalDivider(modifier ?: Modifier, thickness.dp, packed(color))
}

