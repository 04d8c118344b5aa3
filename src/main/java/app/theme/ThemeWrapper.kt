/*
 * Builds two fixed Material colour schemes from AppColors once and picks one on each call of
 * themed; MainActivity passes in the collected ThemeMode.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Material theme; the mode picks light or dark, SYSTEM follows the device.
 */
object ThemeWrapper {
    private val lightScheme = lightColorScheme(
        primary = AppColors.primary,
        onPrimary = AppColors.onPrimary,
        secondary = AppColors.highlight,
        background = AppColors.background,
        surface = AppColors.cardBackground,
        outline = AppColors.outline,
        error = AppColors.danger,
    )

    /**
     * Only primary, secondary and error are overridden, so the other dark roles keep
     * darkColorScheme's defaults. Primary here is chipBackground, not the light scheme's primary.
     */
    private val darkScheme = darkColorScheme(
        primary = AppColors.chipBackground,
        secondary = AppColors.highlight,
        error = AppColors.danger,
    )

    @JvmStatic
    @Composable
    fun themed(theme: ThemeMode, content: @Composable () -> Unit) {
        val dark = when (theme) {
            // Read during composition, so a change of the device's dark mode recomposes into the
            // other scheme.
            ThemeMode.SYSTEM -> isSystemInDarkTheme()
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
        }
        MaterialTheme(colorScheme = if (dark) darkScheme else lightScheme, content = content)
    }
}
