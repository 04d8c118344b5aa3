package app.material

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** material3 Text under a JVM name Java can call. */
@Composable
@JvmName("text")
fun textForwarder(text: String, modifier: Modifier, color: Color, style: TextStyle) {
    Text(text = text, modifier = modifier, color = color, style = style)
}

/** material3 Text with every style argument left at its default. */
@Composable
@JvmName("plainText")
fun plainTextForwarder(text: String) {
    Text(text = text)
}
