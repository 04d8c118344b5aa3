/*
 * Parses the tag into a LocaleListCompat and hands it to AppCompatDelegate, which applies it
 * app-wide.
 */
package app.data.prefs

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** Sets the app's own locale from a language tag. */
class LocaleApplier {
    fun set(tag: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    }
}
