/*
 * Runs the real app against a local server process started from stubs/StubServer.java: onboarding
 * is marked seen, the first of knownPackages is registered as installed, settings leads to the
 * link screen and connect is pressed, then the test plays the bot's part by reading the issued
 * code from /admin/state and posting it to /bot/confirm. After the confirm dialog and the
 * connected label appear, it stores a weekly action through the app's own repository and waits
 * until the unique work habit_sync finishes and the server holds the action's title. settle is the
 * one polling loop for every wait.
 */
package com.tordator.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.data.prefs.SyncSettings
import app.link.knownPackages
import app.settings.SettingsScreenTest.Companion.click
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.widget.WidgetEntryPoint
import com.tordator.ssvstudio.R
import dagger.hilt.android.EntryPointAccessors
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the app's start: Telegram link through the UI against the stand-in server, then a habit sync. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1600dp-xhdpi")
class LinkSyncAppTest {
    private val app: TordatorApp = ApplicationProvider.getApplicationContext()
    /**
     * The tordator.api.base property can point requests elsewhere, while the server process below
     * is always started on 8787.
     */
    private val base = System.getProperty("tordator.api.base") ?: "http://127.0.0.1:8787"
    private lateinit var stub: Process

    @Before
    fun start() {
        // No resetWorkManager() here: TordatorApp.onCreate has already built this test's WorkManager,
        // and dropping it would make a second instance on the same database, whose scheduler runs
        // "habit_sync" alongside the first one's and puts the running work back to ENQUEUED.
        stub = ProcessBuilder("java", File("stubs/StubServer.java").absolutePath, "8787", "1").redirectErrorStream(true).start()
        // Blocks until the process prints its first line, stderr merged in, before any request is
        // sent.
        BufferedReader(InputStreamReader(stub.inputStream)).readLine()
    }

    @After
    fun stop() = resetWorkManager().also { if (::stub.isInitialized) stub.destroy() }

    /** WorkManager keeps its instance in statics that outlive a Robolectric test. */
    private fun resetWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Static fields, so the receiver is null; the next test's application then builds its
            // own instance.
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun call(method: String, path: String, body: String? = null): String {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) c.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws from inputStream on error statuses, so those bodies come from
        // errorStream and still reach the assertion messages.
        return (if (c.responseCode < 300) c.inputStream else c.errorStream).bufferedReader().use { it.readText() }
    }

    /**
     * Returns as soon as done is true, or after 60 seconds without failing, so each wait is
     * followed by its own assertion.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            // The app's polls wait with delay() on the main looper, whose clock only moves when told.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            AppLauncher.idle()
            if (done()) return
            Thread.sleep(30)
        }
    }

    @Test
    fun linkThroughTheUiThenSyncAnAction() {
        runBlocking { SyncSettings(app).setOnboardingSeen(true) }
        // Telegram must look installed, or the app stops at "Telegram missing".
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = knownPackages.first() })
        val activity = AppLauncher.launch()
        click(activity, "[${activity.getString(R.string.settings_title)}]")
        click(activity, activity.getString(R.string.link_row_title))
        click(activity, activity.getString(R.string.link_connect))

        var code: String? = null
        // The code is taken from the server state, not the screen: the regex keeps the word
        // characters in the quotes after the code key.
        settle { code = Regex("\"code\":\"(\\w+)\"").find(call("GET", "/admin/state"))?.groupValues?.get(1); code != null }
        call("POST", "/bot/confirm", """{"code":"$code","telegramId":"4242","firstName":"Ann","username":"ann"}""")
        val title = activity.getString(R.string.link_confirm_title)
        // The confirmation reaches the app only through its own polling, so the dialog title is
        // awaited rather than checked at once.
        settle { title in AppLauncher.screenText(activity) }
        assertTrue(AppLauncher.screenText(activity).toString() + call("GET", "/admin/state"), title in AppLauncher.screenText(activity))
        click(activity, activity.getString(R.string.link_confirm_yes))
        // The expected label is built from the name and username posted to /bot/confirm.
        val linked = activity.getString(R.string.link_connected_as, "Ann (@ann)")
        settle { linked in AppLauncher.screenText(activity) }
        assertTrue(AppLauncher.screenText(activity).toString() + call("GET", "/admin/state"), linked in AppLauncher.screenText(activity))

        val action = RecurringAction(
            id = "swim", title = "Swim", category = Category.HEALTH, schedulingType = SchedulingType.WEEKLY,
            specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 3, 5),
            timeWindowStart = LocalTime.of(8, 0), timeWindowEnd = LocalTime.of(9, 30),
            completionType = CompletionType.ONE_TAP, promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10),
            escalationEnabled = false, escalationSteps = emptyList(), quickFormFields = emptyList(),
            checklistItems = emptyList(), streakCount = 0, weeklyCompletionRate = 0f, lastCompletedAt = null,
            lastMissedAt = null, adaptiveTimingEnabled = false, createdAt = 1L, updatedAt = 1L,
        )
        // Goes through the application's Hilt entry point, so the action is stored by the app's
        // own graph rather than a test-built repository.
        runBlocking { EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java).actionRepository().addAction(action) }
        val wm = WorkManager.getInstance(app)
        // isNotEmpty matters: all on an empty list is true, so without it the check would pass
        // before any habit_sync work exists.
        fun finished() = wm.getWorkInfosForUniqueWork("habit_sync").get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } }
        // WorkManager waits for a network callback that Robolectric never sends by itself: send it.
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        for (c in listOf(12, 13, 14, 15, 16, 18, 19, 20, 21, 28)) shadowOf(caps).addCapability(c)
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        // The callbacks are sent again every round, so ones registered after the first round also
        // receive the network; the wait ends only when the work has finished and the server
        // reports the title.
        settle { shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }; finished() && "\"title\":\"Swim\"" in call("GET", "/admin/state") }
        assertTrue(wm.getWorkInfosForUniqueWork("habit_sync").get().toString(), finished())
        assertTrue(call("GET", "/admin/state"), call("GET", "/admin/state").contains("\"title\":\"Swim\""))
    }
}
