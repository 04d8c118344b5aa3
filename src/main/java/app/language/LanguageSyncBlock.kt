/*
 * A suspend function object that switches to the main dispatcher and sets the app's locale list
 * from a single language tag.
 */
package app.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.Continuation

/**
 * Applies the chosen language as the app's locale (on the main thread). While linked, the next
 * account sync tells the server (AccountSync's locale decision).
 */
class LanguageSyncBlock(
    val language: Language,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // AppCompat then recreates the running activities so they show the new locale.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.tag))
        }
    }
}
