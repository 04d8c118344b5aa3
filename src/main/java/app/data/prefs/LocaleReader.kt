/*
 * Returns only the first entry of the application locale list; any later entries are ignored.
 */
package app.data.prefs

import androidx.appcompat.app.AppCompatDelegate

import java.util.Locale

/** Reads the app's own locale; null when the app follows the system language. */
class LocaleReader {
    fun current(): Locale? = AppCompatDelegate.getApplicationLocales()[0]
}
