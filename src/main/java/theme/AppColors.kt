/*
 * Packs the theme's colours into raw Longs once, on first use of the object, for code that passes
 * colours as longs.
 */
package theme

/**
 * The app.theme.AppColors values as packed colour longs, for the Java and decompiled callers.
 */
object AppColors {
    @JvmField val iconTint: Long = app.theme.AppColors.iconTint.value.toLong()
    @JvmField val textPrimary: Long = app.theme.AppColors.textPrimary.value.toLong()
    @JvmField val textSecondary: Long = app.theme.AppColors.textSecondary.value.toLong()
    @JvmField val textMuted: Long = app.theme.AppColors.textMuted.value.toLong()
    @JvmField val chipBackground: Long = app.theme.AppColors.chipBackground.value.toLong()
    @JvmField val accent: Long = app.theme.AppColors.accent.value.toLong()
    @JvmField val highlight: Long = app.theme.AppColors.highlight.value.toLong()
    /**
     * The five toggle colours line up with the five arguments of Controls.toggleColors: thumb and
     * track on, thumb and track off, then border.
     */
    @JvmField val toggleThumbOn: Long = app.theme.AppColors.toggleThumbOn.value.toLong()
    @JvmField val toggleTrackOn: Long = app.theme.AppColors.toggleTrackOn.value.toLong()
    @JvmField val toggleThumbOff: Long = app.theme.AppColors.toggleThumbOff.value.toLong()
    @JvmField val toggleTrackOff: Long = app.theme.AppColors.toggleTrackOff.value.toLong()
    @JvmField val toggleBorder: Long = app.theme.AppColors.toggleBorder.value.toLong()
}
