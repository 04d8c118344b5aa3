/*
 * Stores onboarding as seen, launches the app, and taps first the settings entry, then the link
 * row. It finally checks the link screen's intro and Connect texts. The settings entry is matched
 * by its bracketed content description through the click helper from the settings test.
 */
package app.link

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.SyncSettings
import app.settings.SettingsScreenTest.Companion.click
import com.tordator.app.AppLauncher
import com.tordator.ssvstudio.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 13: the settings' Telegram row opens the link screen, which shows the not-linked state with Connect. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1600dp-xhdpi")
class LinkScreenTest {

    @Test
    fun linkScreenOpensFromSettingsAndShowsConnect() {
        // The flag is written before launch so the app's first screen is read with onboarding
        // already seen.
        runBlocking { SyncSettings(ApplicationProvider.getApplicationContext<Application>()).setOnboardingSeen(true) }
        val activity = AppLauncher.launch()
        click(activity, "[${activity.getString(R.string.settings_title)}]")
        click(activity, activity.getString(R.string.link_row_title))

        val screen = AppLauncher.screenText(activity)
        // screen.toString() serves as the failure message, so a miss prints everything that was on
        // screen.
        assertTrue(screen.toString(), activity.getString(R.string.link_intro) in screen)
        assertTrue(screen.toString(), activity.getString(R.string.link_connect) in screen)
        // The snooze title belongs to settings. Its absence shows that the settings content is no
        // longer displayed after the second click.
        assertTrue(screen.toString(), activity.getString(R.string.settings_snooze_title) !in screen)
    }
}
