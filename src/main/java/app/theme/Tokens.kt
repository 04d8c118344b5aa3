/*
 * Plain colour constants, separate from the Material scheme, so they don't follow the dark mode.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Text colours of the onboarding pages. */
object Tokens {
    val TextMuted = Color(0xFF8A8F98)
    val Champagne = Color(0xFFF7E7CE)
    val TextSecondary = Color(0xFFC4C8CF)
}
