/*
 * Renders each screen under Robolectric over an in-memory Room database and checks the words it
 * shows. Data is seeded through the repositories, and each test builds its view models by hand.
 * assertShows draws one composable in a fresh ComponentActivity and pumps the main looper until
 * the expected texts appear or a minute passes. screenText walks the view tree and, at every
 * Compose root, collect walks the semantics tree, so texts and content descriptions from all nodes
 * end up in one flat list.
 */
package app.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.action.ActionDetailsViewModel
import app.action.ActionsViewModel
import app.history.HistoryScreen
import app.history.HistoryViewModel
import app.reminder.ReminderAlarmScheduler
import app.repository.LocalAnalyticsRepository
import app.theme.ThemeMode
import app.theme.ThemeWrapper
import app.ui.shared.ActionDetailsScreen
import app.ui.shared.TemplatePickerScreen
import app.ui.shared.UiHelpers
import com.tordator.app.core.data.db.AppDatabase
import com.tordator.app.core.data.repository.TemplateRepositoryImpl
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import input.cursor.ReminderDao
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CompletionRecordRepository
import repository.RecurringActionRepository
import suggest.AnalyticsEventLogger

/** The screens of the ui area drawn in a plain activity, read back as their semantics texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreensRenderTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit creates a new instance of the class for each test method, so each test starts with an
     * empty in-memory database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scheduler = ReminderAlarmScheduler(context)
    /**
     * Both methods of the alarm marker given here are empty, so marks are neither stored nor
     * counted in these tests.
     */
    private val actions = RecurringActionRepository(db.recurringActionDao(), object : alarm.AlarmMarker {
        override suspend fun mark(id: String) {}
        override suspend fun unmark(id: String) {}
    }, scheduler)
    private val records = CompletionRecordRepository(db.completionRecordDao())

    /**
     * Every action is weekly on all seven days with a window from 00:00 to 23:59, so it is
     * scheduled on whatever day the test runs.
     */
    private fun action(id: String, title: String) = RecurringAction(
        id = id, title = title, category = Category.HEALTH, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
        timeWindowStart = LocalTime.of(0, 0), timeWindowEnd = LocalTime.of(23, 59),
        completionType = CompletionType.ONE_TAP, promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10),
        escalationEnabled = false, escalationSteps = emptyList(), quickFormFields = emptyList(),
        checklistItems = emptyList(), streakCount = 2, weeklyCompletionRate = 0.5f, lastCompletedAt = null,
        lastMissedAt = null, adaptiveTimingEnabled = true, createdAt = 1L, updatedAt = 1L,
    )

    /** Draws [content] and waits, bounded by time, until its semantics texts hold all of [expected]. */
    private fun assertShows(expected: List<String>, content: @Composable () -> Unit) {
        // setup() takes the activity through create, start and resume, so setContent attaches to a
        // live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ThemeWrapper.themed(ThemeMode.LIGHT, content) }
        var texts = emptyList<String>()
        // Each round idles the main looper so pending composition and coroutine work runs, sleeps
        // 20 ms so work on other threads can progress, then rereads the texts. If expected is
        // empty, containsAll is true at once and the loop never runs.
        val deadline = System.currentTimeMillis() + 60_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = screenText(activity.window.decorView)
        }
        // The message lists the expected and the found texts, so a failure shows what was drawn
        // instead.
        assertTrue("$expected in $texts", texts.containsAll(expected))
    }

    private fun screenText(view: View): List<String> {
        val out = mutableListOf<String>()
        // Only Compose roots implement ViewRootForTest. The unmerged tree is read, so each text
        // stays on the node that declared it.
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        // Recursion into child views finds Compose roots nested anywhere in the hierarchy. The
        // resulting order is view order first, then depth-first semantics order within each root.
        if (view is ViewGroup) for (i in 0 until view.childCount) out += screenText(view.getChildAt(i))
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // A Text property can hold several strings, and each one is added. Content descriptions
        // are wrapped in brackets, so an icon described as "Settings" appears as "[Settings]" and
        // stays distinct from a visible "Settings" label.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        node.children.forEach { collect(it, out) }
    }

    /**
     * Seeds two actions and one COMPLETED record for "a" dated today, so one of the two items is
     * done on the current day. The last argument is a JSON string holding a Mood value.
     */
    private fun seed() = runBlocking {
        actions.addAction(action("a", "Walk"))
        actions.addAction(action("b", "Read"))
        records.saveRecord(CompletionRecord("r1", "a", LocalDate.now(), InstanceStatus.COMPLETED, 1, System.currentTimeMillis(), 0, null, false, "{\"Mood\":\"good\"}"))
    }

    @Test
    fun homeShowsTodaysItemsAndProgress() {
        seed()
        // TodayViewModel receives two ReminderDao objects built in different ways: one over
        // actions and records, one over actions and a ReminderDao of records and scheduler. It
        // also gets an analytics logger backed by the same database.
        val vm = TodayViewModel(actions, records, ReminderDao(actions, records), ReminderDao(actions, ReminderDao(records, scheduler)),
            AnalyticsEventLogger(LocalAnalyticsRepository(db.localAnalyticsEventDao())))
        // All five strings must be on screen at once. The count "1 / 2" corresponds to one
        // completion among the two seeded actions.
        assertShows(listOf("Walk", "Read", "1 / 2", "Done", "Due now")) { UiHelpers.dayDetailScreen({}, vm) }
    }

    @Test
    fun actionsListDetailsTemplatesAndHistoryDraw() {
        seed()
        // Each assertShows call builds a new activity, so the screens share the database and
        // seeded data but not a composition.
        assertShows(listOf("Walk", "Read")) { UiHelpers.homeScreen({}, {}, ActionsViewModel(actions, scheduler)) }

        assertShows(listOf("Walk", "Configuration", "Statistics")) {
            // The "actionId" key in the SavedStateHandle points the details view model at seeded
            // action "a", whose title is Walk.
            ActionDetailsScreen({}, {}, ActionDetailsViewModel(SavedStateHandle(mapOf("actionId" to "a")), actions, records, scheduler))
        }

        // first() throws on an empty list, so the repository must return at least one template for
        // this check to run.
        val templates = TemplateRepositoryImpl(context).getTemplates()
        assertShows(listOf(templates.first().title)) { TemplatePickerScreen(templates, {}, {}, {}) }

        // History has to show its heading plus today's completion of Walk with its Done label.
        assertShows(listOf("History", "Walk", "Done")) { HistoryScreen({}, HistoryViewModel(actions, records)) }
    }
}
