/*
 * Checks that one SyncSettings instance starts with fixed defaults, that PreferencesViewModel and
 * SettingsViewModel read and write its onboarding flag, and that each setter's value comes back
 * through a flow or getter. The view models write and publish on other threads, so every wait goes
 * through waitFor, which keeps the main looper running, before the store is read again.
 */
package app.settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.SyncSettings
import app.preferences.PreferencesViewModel
import app.theme.ThemeMode
import com.tordator.app.core.domain.model.ReminderChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The DataStore settings (tordator_prefs) as the start, onboarding and settings view models use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPrefsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun onboardingAndSettingsAreStoredAndReadBack() = runBlocking {
        val settings = SyncSettings(context)
        // Fresh install: defaults.
        assertFalse(settings.onboardingCompleted.first())
        assertEquals(10, settings.actionCount.first())
        assertEquals("soft", settings.promptStyle.first())
        assertEquals(ReminderChannel.BOTH, settings.reminderChannel.first())
        assertEquals(ThemeMode.SYSTEM, settings.themeMode.first())

        // The start view model reads false, then finishing onboarding (SettingsViewModel) stores true.
        val start = PreferencesViewModel(settings)
        // state stays null until the stored flag has been read, so the wait must come before the
        // false assertion.
        waitFor { start.state.value != null }
        assertEquals(false, start.state.value)
        val onboarding = SettingsViewModel(settings)
        onboarding.loadSettings()
        // loadingFlow turning true is taken as the sign that loadSettings has finished its write,
        // and the flag is then read straight from the store.
        waitFor { onboarding.loadingFlow.value }
        assertTrue(settings.onboardingCompleted.first())
        // The same start view model moves from false to true without being recreated, so it
        // follows the stored flag rather than reading it once.
        waitFor { start.state.value == true }

        settings.setActionCount(30)
        settings.setPromptStyle("strict")
        settings.setReminderChannel(ReminderChannel.DEVICE)
        settings.setThemeMode(ThemeMode.DARK)
        settings.setTelegramLinked(true)
        assertEquals(30, settings.actionCount.first())
        assertEquals("strict", settings.promptStyle.first())
        assertEquals(ReminderChannel.DEVICE, settings.getReminderChannel())
        assertEquals(ThemeMode.DARK, settings.themeMode.first())
        // These are read through getters other than the setters just called, after the channel was
        // set to DEVICE and the linked flag to true.
        assertTrue(settings.isDeviceNotificationEnabled())
        assertEquals(true, settings.getLastValue())

        // Reset writes the flag back to false.
        settings.setOnboardingSeen(false)
        assertFalse(settings.onboardingCompleted.first())
    }

    /**
     * Each round runs the main looper's queued tasks, then sleeps 10 ms so background writers can
     * post their results before condition is checked again.
     */
    private fun waitFor(condition: () -> Boolean) = runBlocking {
        withTimeout(60_000) {
            while (!condition()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
