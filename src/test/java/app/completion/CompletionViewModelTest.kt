/*
 * Exercises the completion and done view models directly, with no UI, over an in-memory Room
 * database and the real repositories. The completion view model loads its action from the actionId
 * in SavedStateHandle, so each test stores the action first and settles until it is loaded.
 * Submission then runs through the submit objects inside runBlocking. The done view model is built
 * afterwards over the same stores and reads back what the submission wrote, including the
 * recomputed streak and weekly rate. settle pumps the main looper until a condition holds or a
 * minute passes.
 */
package app.completion

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.SyncSettings
import app.reminder.ReminderAlarmScheduler
import app.repository.LocalAnalyticsRepository
import com.tordator.app.core.data.db.AppDatabase
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import input.cursor.ReminderDao
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CompletionRecordRepository
import repository.RecurringActionRepository
import suggest.AnalyticsEventLogger
import suggest.ConsistentTimeSuggester
import suggest.TimeSuggestionApplier

/** The completion and done view models over the real repositories (as SwitchingProvider 2 and 5 build them). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompletionViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scheduler = ReminderAlarmScheduler(context)
    private val actions = RecurringActionRepository(db.recurringActionDao(), object : alarm.AlarmMarker {
        override suspend fun mark(id: String) {}
        override suspend fun unmark(id: String) {}
    }, scheduler)
    private val records = CompletionRecordRepository(db.completionRecordDao())
    private val settings = SyncSettings(context)

    /**
     * With no form fields the action is ONE_TAP, and with any field it is MINI_FORM. Every weekday
     * is scheduled and the window covers the whole day.
     */
    private fun action(id: String, fields: List<QuickFormField>) = RecurringAction(
        id = id, title = "Journal", category = Category.PERSONAL, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
        timeWindowStart = LocalTime.of(0, 0), timeWindowEnd = LocalTime.of(23, 59),
        completionType = if (fields.isEmpty()) CompletionType.ONE_TAP else CompletionType.MINI_FORM,
        promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10), escalationEnabled = false,
        escalationSteps = emptyList(), quickFormFields = fields, checklistItems = emptyList(),
        streakCount = 3, weeklyCompletionRate = 0f, lastCompletedAt = null, lastMissedAt = null,
        adaptiveTimingEnabled = true, createdAt = 1L, updatedAt = 1L,
    )

    /**
     * Builds the view model with the same collaborators the screen tests use, keyed by the action
     * id in SavedStateHandle.
     */
    private fun completionVm(id: String) = ActionCompletionViewModel(
        SavedStateHandle(mapOf("actionId" to id)), actions, records,
        ReminderDao(actions, ReminderDao(records, scheduler)),
        AnalyticsEventLogger(LocalAnalyticsRepository(db.localAnalyticsEventDao())),
        ConsistentTimeSuggester(records, settings), TimeSuggestionApplier(actions, scheduler), settings,
    )

    private fun settle(done: () -> Boolean) {
        // bounded by time, not by a count: a cold machine may take seconds to run background work
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as the condition holds. On timeout it returns silently and the
            // following assertion fails instead.
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun submittingStoresTheCompletionAndNavigatesToDone() {
        runBlocking { actions.addAction(action("one", emptyList())) }
        val vm = completionVm("one")
        settle { vm.uiState.value.action != null }
        // The submission runs inside this runBlocking scope, so the record is written before the
        // next line reads it.
        runBlocking { SubmitCompletion(vm, null).invoke(this) }
        val record = runBlocking { records.getRecordByActionAndDate("one", LocalDate.now()) }!!
        assertEquals(InstanceStatus.COMPLETED, record.status)
        assertEquals(NavigateToDone("one"), vm.uiState.value.navigationEvent)
        // The submitting flag is cleared once the submission has finished.
        assertFalse(vm.uiState.value.isSubmitting)
        // Consuming the event clears it, so the event is not delivered twice.
        vm.consumeNavigationEvent()
        assertNull(vm.uiState.value.navigationEvent)
        settle {
            // Analytics are written in the background, so the raw table count is polled until the
            // one event from this submission appears.
            db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM local_analytics_events").use { it.moveToFirst(); it.getInt(0) == 1 }
        }

        val done = DoneStateViewModel(SavedStateHandle(mapOf("actionId" to "one")), actions, records)
        settle { !done.uiState.value.isLoading }
        // Today's completion is the only one this week.
        assertEquals(1, done.uiState.value.completedThisWeek)
        // The stored streak (3) is recomputed from the records: one completion, no miss.
        assertEquals(1, done.uiState.value.streakCount)
        // The weekly rate stored on the action becomes 1/7: one completion over seven scheduled
        // days.
        assertEquals(1f / 7, runBlocking { actions.getRecurringAction("one") }!!.weeklyCompletionRate, 1e-6f)
        // This is the only action, and it is done.
        assertTrue(done.uiState.value.isLastActionToday)
    }

    @Test
    fun quickFormNeedsItsRequiredFieldsAndStoresTheAnswers() {
        runBlocking { actions.addAction(action("form", listOf(QuickFormField("f1", "Mood"), QuickFormField("f2", "Note", true)))) }
        val vm = completionVm("form")
        settle { vm.uiState.value.action != null }
        runBlocking { ValidateAndSubmitForm(vm, null).invoke(this) }
        // The required field f1 is empty and is flagged by its id. f2 is marked optional by the
        // third argument and is not flagged.
        assertEquals(setOf("f1"), vm.uiState.value.formErrors)
        assertNull(runBlocking { records.getRecordByActionAndDate("form", LocalDate.now()) })

        // uiState is writable here, so the answers are set without any UI. Only the required
        // answer is given, and the optional one stays absent.
        vm.uiState.value = vm.uiState.value.copy(formState = mapOf("f1" to "good\n\"day\""))
        runBlocking { ValidateAndSubmitForm(vm, null).invoke(this) }
        val record = runBlocking { records.getRecordByActionAndDate("form", LocalDate.now()) }!!
        // Keys are field labels in field order, and the missing optional answer is stored as an
        // empty string. The newline and quotes in the answer are escaped as \n and \".
        assertEquals("{\"Mood\":\"good\\n\\\"day\\\"\",\"Note\":\"\"}", record.payloadJson)
    }
}
