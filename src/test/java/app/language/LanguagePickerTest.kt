/*
 * Launches the app, then runs the German language action against a selection state taken from
 * SupplierFactory(0). It idles the app and checks three things: the selected tag, the changed
 * flag, and AppCompatDelegate's application-wide locale list.
 */
package app.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tordator.app.AppLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Choosing a language in the picker applies it as the app's locale (AppCompat per-app language). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
class LanguagePickerTest {

    @Test
    fun choosingALanguageAppliesIt() {
        // AppCompat applies app locales through a running AppCompat activity.
        AppLauncher.launch()
        // first throws if no entry has the tag "de", so the language list must include German.
        val german = LanguageSettings.languages.first { it.tag == "de" }
        assertEquals("Deutsch", german.name)
        @Suppress("UNCHECKED_CAST")
        val selected = SupplierFactory(0).invoke() as MutableState<String>
        val changed = mutableStateOf(false)
        LanguageSyncAction(german, CoroutineScope(Dispatchers.Main), selected, changed).invoke()
        // Ten idle rounds let the coroutine launched on the main dispatcher and AppCompat's locale
        // change run before the assertions.
        repeat(10) { AppLauncher.idle() }
        assertEquals("de", selected.value)
        assertTrue(changed.value)
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
