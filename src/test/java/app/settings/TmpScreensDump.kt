package app.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.SyncSettings
import app.settings.SettingsScreenTest.Companion.click
import com.tordator.app.AppLauncher
import com.tordator.ssvstudio.R
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1600dp-xhdpi")
class TmpScreensDump {
    @Test
    fun dump() {
        runBlocking { SyncSettings(ApplicationProvider.getApplicationContext<Application>()).setOnboardingSeen(true) }
        val a = AppLauncher.launch()
        AppLauncher.screenshot(a, File("/tmp/scr/home.png"))
        click(a, "[${a.getString(R.string.settings_title)}]")
        File("/tmp/scr/settings.txt").writeText(AppLauncher.screenText(a).joinToString("\n"))
        AppLauncher.screenshot(a, File("/tmp/scr/settings.png"))
        click(a, a.getString(R.string.settings_theme))
        AppLauncher.screenshot(a, File("/tmp/scr/settings-dark.png"))
        click(a, a.getString(R.string.settings_reset))
        File("/tmp/scr/reset.txt").writeText(AppLauncher.screenText(a).joinToString("\n"))
        click(a, a.getString(R.string.common_cancel))
        click(a, a.getString(R.string.link_row_title))
        File("/tmp/scr/link.txt").writeText(AppLauncher.screenText(a).joinToString("\n"))
        AppLauncher.screenshot(a, File("/tmp/scr/link.png"))
    }
}
