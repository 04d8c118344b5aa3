/*
 * Packs the theme colours into raw Longs once, when the object is first used.
 */
package palette

/**
 * The app.theme.AppColors values as packed colour longs, for the decompiled callers.
 */
object AppColors {
    @JvmField val accent: Long = app.theme.AppColors.accent.value.toLong()
    @JvmField val primaryText: Long = app.theme.AppColors.primaryText.value.toLong()
    @JvmField val secondaryText: Long = app.theme.AppColors.secondaryText.value.toLong()
    @JvmField val outline: Long = app.theme.AppColors.outline.value.toLong()
    @JvmField val cardBackground: Long = app.theme.AppColors.cardBackground.value.toLong()
}
