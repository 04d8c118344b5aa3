/*
 * Renders the completion and done screens in a bare ComponentActivity and drives them through
 * Compose semantics actions. Each test checks both the view model state and what the in-memory
 * Room repositories store. Each test builds one ActionCompletionViewModel by hand over the real
 * repositories and a no-op alarm marker, then shows it. The doneId and backs fields capture its
 * two navigation callbacks. Ad state lives in static fields, so it is reset before every test.
 * Every interaction is followed by idle, which alternates main-looper draining with short sleeps
 * so work finishing off the main thread can post results before the next assertion.
 */
package app.completion

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ads.AdManager
import app.actions.ActionScreens
import app.data.prefs.SyncSettings
import app.reminder.ReminderAlarmScheduler
import app.repository.LocalAnalyticsRepository
import app.startup.FormStateWriter
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tordator.app.core.data.db.AppDatabase
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import input.cursor.ReminderDao
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CompletionRecordRepository
import repository.RecurringActionRepository
import suggest.AnalyticsEventLogger
import suggest.ConsistentTimeSuggester
import suggest.TimeSuggestionApplier

/** The completion screens driven through their semantics (taps, typing) over the real repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompletionScreensTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * An in-memory database, so each test instance starts empty and nothing reaches disk.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scheduler = ReminderAlarmScheduler(context)
    /**
     * Marking and unmarking do nothing here, while scheduling still goes through the real
     * ReminderAlarmScheduler.
     */
    private val actions = RecurringActionRepository(db.recurringActionDao(), object : alarm.AlarmMarker {
        override suspend fun mark(id: String) {}
        override suspend fun unmark(id: String) {}
    }, scheduler)
    private val records = CompletionRecordRepository(db.completionRecordDao())
    private val settings = SyncSettings(context)
    private lateinit var activity: ComponentActivity
    /**
     * Set by the done-navigation callback handed to completionContent. It stays null while nothing
     * has been completed.
     */
    private var doneId: String? = null
    /**
     * Counts calls to the back callback.
     */
    private var backs = 0

    @Before
    fun resetAds() {
        AdManager.interstitialAd = null
        InterstitialAd.showCount = 0
    }

    /**
     * Every weekday is scheduled and the window spans the whole day, so the action is due now. The
     * stored streak of 4 is what the done-screen test expects to see.
     */
    private fun action(id: String, type: CompletionType, fields: List<QuickFormField> = emptyList(), items: List<ChecklistItem> = emptyList()) =
        RecurringAction(
            id = id, title = "Stretch", category = Category.HEALTH, schedulingType = SchedulingType.WEEKLY,
            specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
            timeWindowStart = LocalTime.of(0, 0), timeWindowEnd = LocalTime.of(23, 59), completionType = type,
            promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10), escalationEnabled = false,
            escalationSteps = emptyList(), quickFormFields = fields, checklistItems = items, streakCount = 4,
            weeklyCompletionRate = 0f, lastCompletedAt = null, lastMissedAt = null, adaptiveTimingEnabled = true,
            createdAt = 1L, updatedAt = 1L,
        )

    /**
     * Each call builds a fresh activity, which replaces the one that nodes() searches.
     */
    private fun show(content: @Composable () -> Unit) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        idle()
    }

    /**
     * The action is stored before the view model is built, so its load by the actionId in
     * SavedStateHandle finds it.
     */
    private fun open(a: RecurringAction): ActionCompletionViewModel {
        runBlocking { actions.addAction(a) }
        val vm = ActionCompletionViewModel(
            SavedStateHandle(mapOf("actionId" to a.id)), actions, records, ReminderDao(actions, ReminderDao(records, scheduler)),
            AnalyticsEventLogger(LocalAnalyticsRepository(db.localAnalyticsEventDao())), ConsistentTimeSuggester(records, settings),
            TimeSuggestionApplier(actions, scheduler), settings,
        )
        // The first callback records which action finished, and the second counts backs.
        show { ActionScreens.completionContent({ doneId = it }, { backs++ }, vm) }
        return vm
    }

    /**
     * Forty rounds with 10 ms sleeps give background coroutines about 400 ms, plus drain time, to
     * post back to the main looper.
     */
    private fun idle(times: Int = 40) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun views(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return out
    }

    /**
     * Flattens every Text value on screen, so the containment checks ignore layout.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable node holding [text] (or its nearest clickable parent). */
    private fun tap(text: String) {
        // Uses first, which throws if the text is absent, so the test fails at the tap.
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Lists the editable fields in on-screen order. The index passed to type and ime counts into
     * this list.
     */
    private fun fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun type(fieldIndex: Int, value: String) {
        // SetText replaces the whole value rather than appending to it.
        fields()[fieldIndex].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** The keyboard's action key (Next, or Done on the last field) on field [fieldIndex]. */
    private fun ime(fieldIndex: Int) {
        fields()[fieldIndex].config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }

    /**
     * Returns today's record for the action, or null if none has been written.
     */
    private fun record(id: String) = runBlocking { records.getRecordByActionAndDate(id, LocalDate.now()) }

    @Test
    fun oneTapCompletesShowsTheInterstitialOnceThenDone() {
        open(action("one", CompletionType.ONE_TAP))
        // A ONE_TAP action shows its title, the prompt and a Complete button.
        assertTrue(texts().containsAll(listOf("Stretch", "Ready to mark it as done?", "Complete")))
        tap("Complete")
        assertEquals(InstanceStatus.COMPLETED, record("one")?.status)
        // A one-tap completion carries no payload.
        assertNull(record("one")?.payloadJson)
        assertEquals("one", doneId)
        assertEquals(1, InterstitialAd.showCount)
        // Once the ad shows, today's date is stored under last_shown_date. That stored date is
        // what limits the ad to one a day.
        assertEquals(LocalDate.now().toString(), AdManager.prefs.getString("last_shown_date", null))
    }

    @Test
    fun interstitialAtMostOnceADay() {
        AdManager.init(context)
        // commit writes synchronously, so the date is in place before the view model is built.
        AdManager.prefs.edit().putString("last_shown_date", LocalDate.now().toString()).commit()
        open(action("again", CompletionType.ONE_TAP))
        tap("Complete")
        assertEquals(InstanceStatus.COMPLETED, record("again")?.status)
        val deadline = System.currentTimeMillis() + 60_000
        // With no ad shown, navigation may follow the completion later. The test therefore waits
        // up to a minute for the callback instead of relying on a fixed idle.
        while (doneId == null && System.currentTimeMillis() < deadline) idle(1)
        assertEquals("again", doneId)
        assertEquals(0, InterstitialAd.showCount)
    }

    @Test
    fun yesNoCompletesOnYesAndLeavesOnNotYet() {
        open(action("yn", CompletionType.YES_NO))
        // "Not yet" only calls back and writes no record.
        tap("No, not yet")
        assertEquals(1, backs)
        assertNull(record("yn"))
        tap("Yes, done")
        assertEquals(InstanceStatus.COMPLETED, record("yn")?.status)
        assertEquals("yn", doneId)
    }

    @Test
    fun checklistTogglesItemsThenMarksDone() {
        val vm = open(action("cl", CompletionType.CHECKLIST, items = listOf(ChecklistItem("i1", "Neck"), ChecklistItem("i2", "Back"))))
        tap("Neck")
        // The first tap checks Neck.
        assertEquals(mapOf("i1" to true), vm.uiState.value.checklistState)
        tap("Neck")
        tap("Back")
        // A second tap unchecks Neck but keeps its key with false, so the map holds every item
        // touched.
        assertEquals(mapOf("i1" to false, "i2" to true), vm.uiState.value.checklistState)
        tap("Mark as done")
        assertEquals(InstanceStatus.COMPLETED, record("cl")?.status)
    }

    @Test
    fun quickFormStoresItsAnswers() {
        // The third argument marks Note optional, which the screen shows with the "(optional)"
        // suffix.
        open(action("qf", CompletionType.MINI_FORM, fields = listOf(QuickFormField("mood", "Mood"), QuickFormField("note", "Note", true))))
        assertTrue(texts().containsAll(listOf("Mood", "Note (optional)", "Submit")))
        type(0, "good")
        // The action key on the first field moves focus to the next field.
        ime(0)
        assertEquals(true, fields()[1].config.getOrNull(SemanticsProperties.Focused))
        type(1, "slept well")
        // Done on the last field submits the form. The payload is keyed by labels in field order.
        ime(1)
        assertEquals("{\"Mood\":\"good\",\"Note\":\"slept well\"}", record("qf")?.payloadJson)
        assertEquals("qf", doneId)
    }

    @Test
    fun quickFormWithARequiredFieldEmptyIsFlaggedAndStoresNothing() {
        val vm = open(action("qe", CompletionType.MINI_FORM, fields = listOf(QuickFormField("mood", "Mood"), QuickFormField("note", "Note", true))))
        type(1, "only the note")
        tap("Submit")
        // Only the empty required field is flagged, by its id; the filled optional field is not.
        assertEquals(setOf("mood"), vm.uiState.value.formErrors)
        // The flag reaches the UI as an Error semantics property on some node.
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.Error) != null })
        assertNull(record("qe"))
        assertNull(doneId)
    }

    @Test
    fun timingSuggestionCanBeDismissedOrSuppressed() {
        runBlocking {
            // Completions at 10:00 local time on each of the three previous days give the
            // suggester a consistent time to propose.
            for (d in 1L..3L) {
                val day = LocalDate.now().minusDays(d)
                val at = day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                records.saveRecord(CompletionRecord("s$d", "sg", day, InstanceStatus.COMPLETED, 1, at, 0, null, false, null))
            }
        }
        val vm = open(action("sg", CompletionType.ONE_TAP))
        assertTrue(texts().contains("Timing suggestion for Stretch"))
        tap("Dismiss")
        // Dismiss clears the suggestion from the state and from the screen.
        assertNull(vm.uiState.value.timingSuggestion)
        assertTrue(!texts().contains("Timing suggestion for Stretch"))
        // Fetching again brings the suggestion back, so its other button can be tested.
        runBlocking { vm.fetchTimingSuggestion(vm.uiState.value.action!!) }
        idle()
        tap("Stop adjusting")
        // "Stop adjusting" persists a per-action flag in the settings.
        assertTrue(runBlocking { settings.isWindowAdjustmentDisabled("sg") })
    }

    @Test
    fun snoozeFromTheCompletionScreen() {
        open(action("sn", CompletionType.ONE_TAP))
        tap("Snooze")
        // Snooze stores a SNOOZED record for today and shows when the prompt comes back.
        assertEquals(InstanceStatus.SNOOZED, record("sn")?.status)
        assertTrue(texts().any { it.startsWith("Snoozed until") })
    }

    @Test
    fun doneScreenShowsStreakAndGoesHome() {
        runBlocking {
            actions.addAction(action("dn", CompletionType.ONE_TAP))
            // The record is saved straight to the repository rather than through the completion
            // screen. The done screen then shows the action's stored streak of 4 beside today's
            // single completion.
            records.saveRecord(CompletionRecord("d1", "dn", LocalDate.now(), InstanceStatus.COMPLETED, 1, System.currentTimeMillis(), 0, null, false, null))
        }
        var home = 0
        // The done screen is shown on its own, and its only callback counts trips home.
        show { FormStateWriter.doneContent({ home++ }, DoneStateViewModel(SavedStateHandle(mapOf("actionId" to "dn")), actions, records)) }
        // "1 of 7" is today's completion over the seven scheduled days. Because the only action is
        // done, the last-one message appears.
        assertTrue(texts().containsAll(listOf("Done!", "Stretch", "4-day streak", "1 of 7 days this week", "That was the last one for today.")))
        tap("Back to home")
        assertEquals(1, home)
    }
}
