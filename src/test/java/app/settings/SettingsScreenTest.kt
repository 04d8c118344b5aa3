/*
 * Launches the real app with onboarding already marked seen, opens settings from home by its
 * icon's description, checks that every section title is on screen, then clicks the 30-minute
 * option and reads the stored count. The click helper is shared with other tests: it finds a
 * clickable Compose node by exact text or bracketed description across every Compose root in the
 * window, invokes its click action and idles.
 */
package app.settings

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.SyncSettings
import com.tordator.app.AppLauncher
import com.tordator.app.MainActivity
import com.tordator.ssvstudio.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 12: from the app's start, home's settings entry opens the settings screen; a snooze choice is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1600dp-xhdpi")
class SettingsScreenTest {

    @Test
    fun settingsOpenFromHomeAndStoreTheSnoozeChoice() {
        val settings = SyncSettings(ApplicationProvider.getApplicationContext<Application>())
        // Written before launch, so the start destination read from the store is home rather than
        // onboarding.
        runBlocking { settings.setOnboardingSeen(true) }
        val activity = AppLauncher.launch()

        click(activity, "[${activity.getString(R.string.settings_title)}]")
        val screen = AppLauncher.screenText(activity)
        for (id in listOf(R.string.settings_appearance, R.string.link_row_title, R.string.settings_snooze_title,
            R.string.settings_prompt_title, R.string.settings_test_notification, R.string.settings_reset, R.string.language_title)) {
            // The message carries the whole screen text list, so a failure shows what was rendered
            // instead.
            assertTrue(activity.getString(id) + " in " + screen, activity.getString(id) in screen)
        }

        click(activity, activity.getString(R.string.settings_30min))
        // The snooze choice is expected to land in actionCount, read straight from the store after
        // the click's idling.
        assertEquals(30, runBlocking { settings.actionCount.first() })
    }

    companion object {
        /** Clicks the node showing [label] (a text, or "[description]"). */
        fun click(activity: MainActivity, label: String) {
            val node = find(activity.window.decorView, label) ?: error("no clickable '$label' in ${AppLauncher.screenText(activity)}")
            // The OnClick semantics action is invoked rather than a touch event, so position and
            // overlapping views play no part; 40 idle rounds of about 20 ms each follow so
            // navigation and store writes can finish.
            node.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(40) { AppLauncher.idle() }
        }

        private fun find(view: View, label: String): SemanticsNode? {
            if (view is ViewRootForTest) find(view.semanticsOwner.rootSemanticsNode, label)?.let { return it }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
            return null
        }

        /**
         * Searches the merged tree, so a clickable row carries its children's texts; the label
         * must equal one whole text, and the first match in depth-first order wins.
         */
        private fun find(node: SemanticsNode, label: String): SemanticsNode? {
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[$it]" }.orEmpty()
            if (label in texts && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
            node.children.forEach { child -> find(child, label)?.let { return it } }
            return null
        }
    }
}
