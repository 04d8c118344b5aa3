/*
 * A three-way theme choice that ThemeWrapper.themed maps to the light or the dark scheme.
 */
package app.theme

/** The app's theme choice, stored by name under theme_mode. */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
