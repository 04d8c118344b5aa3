/*
 * Holds fixed ARGB colours as plain constants. ThemeWrapper feeds several of them into the
 * Material schemes, while components such as StabilityIndicator and SnoozeCards read others
 * directly, so those don't change with dark mode.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's fixed colours, read by the screens beside the Material colour scheme.
 */
object AppColors {
    val primary = Color(0xFF3A6EA5)
    val onPrimary = Color(0xFFFFFFFF)
    val accent = Color(0xFF3A6EA5)
    val highlight = Color(0xFFC9A44C)
    val background = Color(0xFFF7F7F9)
    val cardBackground = Color(0xFFFFFFFF)
    val chipBackground = Color(0xFFE8EEF6)
    val outline = Color(0xFFD5D8DE)
    val iconTint = Color(0xFF5F6368)
    val textPrimary = Color(0xFF1C1D21)
    val textSecondary = Color(0xFF5F6368)
    val textTertiary = Color(0xFF80868B)
    val textMuted = Color(0xFF9AA0A6)
    /**
     * Aliases of textPrimary and textSecondary: the same Color values under a second name.
     */
    val primaryText = textPrimary
    val secondaryText = textSecondary
    val success = Color(0xFF2E7D32)
    val warning = Color(0xFFF9A825)
    val danger = Color(0xFFC62828)
    val progressTrack = Color(0xFFE3E6EA)
    val toggleThumbOn = Color(0xFFFFFFFF)
    val toggleTrackOn = Color(0xFF3A6EA5)
    val toggleThumbOff = Color(0xFFFFFFFF)
    val toggleTrackOff = Color(0xFFBDC1C6)
    val toggleBorder = Color(0xFFBDC1C6)
}
