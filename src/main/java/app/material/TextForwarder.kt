/*
 * Kotlin side of the Java text calls. It turns nullable, loosely typed arguments back into
 * material3 Text's parameters.
 */
package app.material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * material3 Text under a JVM name Java can call; a null modifier, font weight, alignment or style
 * and a null color (Color.Unspecified) leave that argument at Text's default.
 */
@Composable
@JvmName("text")
fun textForwarder(text: String, modifier: Modifier?, color: Long?, fontWeight: Any?, textAlign: Any?, style: TextStyle?) {
    // The Long is Color's packed value, reinterpreted as unsigned. fontWeight and textAlign must
    // be null or of their exact type, or the cast throws. LocalTextStyle.current is Text's own
    // style default.
    Text(text, modifier ?: Modifier, color?.let { Color(it.toULong()) } ?: Color.Unspecified, fontWeight = fontWeight as FontWeight?, textAlign = textAlign as TextAlign?, style = style ?: LocalTextStyle.current)
}

/** material3 Text with every style argument left at its default. */
@Composable
@JvmName("plainText")
fun plainTextForwarder(text: String) {
    Text(text = text)
}
