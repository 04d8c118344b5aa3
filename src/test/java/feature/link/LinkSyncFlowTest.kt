/*
 * Drives device linking, channel changes and habit sync end to end against StubServer, run as a
 * separate java process that each test starts and destroys. Graph builds the client objects by
 * hand over an in-memory Room database. call() plays the user's and operator's side through the
 * server's /bot and /admin paths and reads its state dump to check what arrived. The first test is
 * one ordered story in which each step relies on the state the step before it left. The other two
 * check that a rejected token keeps local marks and that an unreachable server ends linking in a
 * network failure.
 */
package feature.link

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.alarm.AlarmMarker
import app.data.prefs.ChannelStore
import app.data.prefs.LocaleApplier
import app.data.prefs.LocaleReader
import app.data.prefs.SyncSettings
import app.device.Clock
import app.device.DeviceLabel
import app.device.HabitSync
import app.device.LinkStorage
import app.device.PreferenceGate
import app.device.SyncState
import app.device.VersionReader
import app.keys.DeviceKeyStore
import app.reminder.ReminderAlarmScheduler
import app.reminder.ReminderBuilder
import app.reminder.ReminderMarker
import app.reminder.ReminderPoster
import app.reminder.ReminderReporter
import app.sync2.HabitSyncScheduler
import app.sync2.SyncApiClient
import app.sync2.SyncCursor
import app.sync2.SyncManager
import app.sync2.SyncStateStore
import com.tordator.app.core.data.db.AppDatabase
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.ReminderChannel
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.core.http.HttpClient
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.RecurringActionRepository
import sync.SyncLinkStatus

/** Link, channel, sync and disconnect against the stand-in server of stubs/ (started as a process). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkSyncFlowTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var stub: Process
    private lateinit var base: String

    @Before
    fun startStub() {
        // WorkManager stays initialised for the whole test JVM.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        // Runs StubServer.java as a separate JVM straight from its source. Its main reads 0 as the
        // port, meaning any free one, and 1 as the poll interval in seconds. Stderr is merged so
        // that a start-up error shows on the stream read below.
        stub = ProcessBuilder("java", File("stubs/StubServer.java").absolutePath, "0", "1").redirectErrorStream(true).start()
        // Blocks until the server prints its first line, which it does only once it listens, so no
        // call can come too early. If the process exits first, readLine gives null and the start
        // fails.
        val line = BufferedReader(InputStreamReader(stub.inputStream)).readLine()
        // Everything after "on " in that line is the scheme, host and bound port, which becomes
        // the base of every URL.
        base = line.substringAfter("on ").trim()
    }

    @After
    fun stopStub() {
        // isInitialized covers a startStub that failed before assigning the process. Destroying a
        // process that has already exited, as in serverDownShowsTheNetworkError, does nothing.
        if (::stub.isInitialized) stub.destroy()
    }

    /** One call to the stub's bot/admin side. */
    private fun call(method: String, path: String, body: String? = null): String {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Below 300 the body comes from the input stream, otherwise from the error stream. An
        // error reply therefore comes back as its text instead of as an exception, and callers
        // never see the status.
        return (if (c.responseCode < 300) c.inputStream else c.errorStream).bufferedReader().use { it.readText() }
    }

    /**
     * Wires the link and sync objects by hand around one in-memory database and one HttpClient, so
     * these parts share state within a test and each test starts from an empty database.
     */
    private inner class Graph(baseUrl: String) {
        /**
         * The test body runs on Robolectric's main thread, where Room refuses queries unless this
         * is allowed.
         */
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val http = HttpClient(Dispatchers.IO, baseUrl)
        val linkApi = LinkApiClient(http)
        val syncApi = SyncApiClient(http)
        val settings = SyncSettings(context)
        val store = SyncStateStore(context)
        /**
         * Writes through this repository are marked in store, which the test reads back as dirty
         * ids and graves.
         */
        val actions = RecurringActionRepository(
            db.recurringActionDao(),
            AlarmMarker(store, SyncCursor(HabitSyncScheduler(context))),
            ReminderAlarmScheduler(context),
        )
        /**
         * PreferenceGate reads accountSync through a lambda, which breaks a cycle: HabitSync must
         * exist before AccountSync, and AccountSync takes habitSync. init assigns accountSync
         * right after habitSync is built.
         */
        lateinit var accountSync: AccountSync
        val habitSync = HabitSync(
            SyncManager(
                syncApi, store, actions, PreferenceGate { accountSync },
                ReminderReporter(ReminderBuilder(ReminderMarker(store), ReminderPoster(context))),
            ),
        )
        val linker: DeviceLinker

        init {
            accountSync = AccountSync(linkApi, ChannelStore(settings), LocaleReader(), LocaleApplier(), habitSync)
            val linkStore = LinkStore(LinkStorage(context), StateHolder(DeviceKeyStore(2)), settings::setTelegramLinked)
            linker = DeviceLinker(linkApi, linkStore, DeviceLabel(), Clock(), accountSync, habitSync, SyncState(store), VersionReader(syncApi))
        }
    }

    private fun action(id: String, title: String) = RecurringAction(
        id = id, title = title, category = Category.HEALTH, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 3, 5),
        timeWindowStart = LocalTime.of(8, 0), timeWindowEnd = LocalTime.of(9, 30), completionType = CompletionType.ONE_TAP,
        promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10), escalationEnabled = false,
        escalationSteps = emptyList(), quickFormFields = emptyList(), checklistItems = emptyList(),
        streakCount = 0, weeklyCompletionRate = 0f, lastCompletedAt = null, lastMissedAt = null,
        adaptiveTimingEnabled = false, createdAt = 1L, updatedAt = 1L,
    )

    @Test
    fun linkConfirmChangeChannelSyncAndDisconnect() = runBlocking {
        val g = Graph(base)
        // Connect: the start answers a code, Telegram is asked to open, the claim is polled.
        val events = mutableListOf<LinkAction>()
        // Collects on another dispatcher, starting before startLinking, so the OpenTelegram event
        // is gathered even if eventView keeps no past events.
        val collector = launch(Dispatchers.Default) { g.linker.eventView.collect { events += it } }
        // startLinking keeps polling the claim until confirmation, so it runs in its own coroutine
        // while the test plays the user's part.
        val linking = launch(Dispatchers.Default) { g.linker.startLinking() }
        val starting = withTimeout(10_000) { g.linker.state.first { it is Starting && it.checkValue != null } } as Starting
        // The code is read from the server's dump because the state does not carry it. Each test
        // has a fresh server process, so the first code there is this test's.
        val code = Regex("\"code\":\"(\\w+)\"").find(call("GET", "/admin/state"))!!.groupValues[1]
        assertTrue(call("GET", "/admin/state").contains("\"checkValue\":\"${starting.checkValue}\""))
        // The user confirms the code in Telegram (bot stand-in).
        call("POST", "/bot/confirm", """{"code":"$code","telegramId":"4242","firstName":"Ann","username":"ann"}""")
        // The claim is polled every second, as set when the server was started, so 15 seconds
        // leave room for many polls.
        val confirm = withTimeout(15_000) { g.linker.state.first { it is ConfirmAccount } } as ConfirmAccount
        assertEquals("Ann (@ann)", confirm.account.displayName())
        // join lets startLinking finish, so its events are in the list before the list is
        // searched.
        linking.join()
        assertTrue(events.any { it is OpenTelegram && it.url == "https://t.me/example_link_bot?start=link_$code" })
        // runBlocking waits for all its child coroutines, so the collector must be cancelled
        // before the test can return.
        collector.cancel()

        // Confirm: the account is stored, preferences synced, the device is linked.
        g.linker.completePairing()
        val linked = g.linker.state.value as Connected
        assertEquals("4242", linked.account.telegramId)
        assertTrue(g.linker.hasStoredDevice())
        assertTrue(g.settings.isEnabled())

        // Channel change reaches the server.
        assertTrue(g.linker.updateReminderChannel(ReminderChannel.TELEGRAM))
        assertTrue(call("GET", "/admin/state").contains("\"notifyChannel\":\"TELEGRAM\""))

        // An action made in the app goes up with the next sync.
        g.actions.addAction(action("a1", "Walk"))
        assertEquals(setOf("a1"), g.store.loadState().dirty)
        // getLinkStatus runs a sync as part of its check, as the server state and the emptied
        // marks below confirm.
        assertEquals(SyncLinkStatus.SYNCED, g.linker.getLinkStatus())
        assertTrue(call("GET", "/admin/state").contains("\"title\":\"Walk\""))
        assertTrue(g.store.loadState().dirty.isEmpty())

        // A mark whose action is gone (all data reset) no longer holds the next change back.
        g.actions.addAction(action("gone", "Gone"))
        // Removes the "gone" row but leaves its dirty mark behind, and the next sync has to get
        // past that mark.
        g.actions.deleteAll()
        g.actions.addAction(action("a3", "Swim"))
        assertEquals(SyncLinkStatus.SYNCED, g.linker.getLinkStatus())
        assertTrue(g.store.loadState().dirty.isEmpty())
        assertTrue(call("GET", "/admin/state").contains("\"title\":\"Swim\""))

        // A habit added on the server's side comes down; a local deletion goes up.
        call("POST", "/bot/habit", """{"telegramId":"4242","habit":{"id":"s1","title":"Read","schedule":"DAILY","windowStartMin":420,"windowEndMin":480}}""")
        assertEquals(SyncLinkStatus.SYNCED, g.linker.getLinkStatus())
        val read = g.actions.getRecurringAction("s1")
        assertNotNull(read)
        assertEquals("Read", read!!.title)
        // windowStartMin counts minutes after midnight: 420 / 60 = 7, hence 07:00.
        assertEquals(LocalTime.of(7, 0), read.timeWindowStart)
        // A DAILY schedule comes down as all seven day numbers.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), read.daysOfWeek)
        g.actions.removeAction("a1")
        // Removal leaves a grave for "a1" until the next sync reports the deletion.
        assertEquals(setOf("a1"), g.store.loadState().graves)
        assertEquals(SyncLinkStatus.SYNCED, g.linker.getLinkStatus())
        assertTrue(g.store.loadState().graves.isEmpty())
        assertFalse(call("GET", "/admin/state").contains("\"title\":\"Walk\""))

        // A channel changed in Telegram comes down with the sync and is applied on the device.
        call("POST", "/bot/channel", """{"telegramId":"4242","channel":"DEVICE"}""")
        // The status is not checked; the call is made for the sync it runs, which brings the
        // channel change down.
        g.linker.getLinkStatus()
        assertEquals(ReminderChannel.DEVICE, g.settings.getReminderChannel())

        // Disconnect: local link data wiped, the token revoked on the server.
        g.linker.loadSession()
        assertEquals(Disconnected(false), g.linker.state.value)
        assertFalse(g.linker.hasStoredDevice())
        assertTrue(call("GET", "/admin/state").contains("\"revoked\":true"))
    }

    @Test
    fun refusedSyncKeepsTheMarks() = runBlocking {
        val g = Graph(base)
        g.actions.addAction(action("a2", "Stretch"))
        // A token the server does not know: 401, nothing cleared.
        assertEquals(SyncLinkStatus.UNLINKED, g.habitSync.linkStatus("no-such-token"))
        assertEquals(setOf("a2"), g.store.loadState().dirty)
    }

    @Test
    fun serverDownShowsTheNetworkError() = runBlocking {
        stub.destroy()
        // waitFor makes sure the process is gone and its port closed before the link attempt; base
        // still names that port.
        stub.waitFor()
        val g = Graph(base)
        // Called directly rather than launched: with no server, the start call fails and
        // startLinking returns with Failed in the state.
        g.linker.startLinking()
        assertEquals(Failed(LinkError.NETWORK), g.linker.state.value)
    }
}
