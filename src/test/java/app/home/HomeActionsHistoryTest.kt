/*
 * Drives the home, actions list, create/edit, details and history view models against an in-memory
 * Room database under Robolectric, and checks their UI state after real repository writes. Each
 * test seeds data through the repositories inside runBlocking, builds a view model over them, then
 * calls settle, which idles the main looper until a predicate holds, before asserting. View models
 * whose state needs a live subscriber get one from keep, and the test cancels that job at its end.
 * One test swaps the JVM default time zone and restores it in finally, so later tests see the
 * original zone.
 */
package app.home

import android.app.Application
import android.os.Looper
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.action.ActionDetailsViewModel
import app.action.ActionsViewModel
import app.action.CreateEditViewModel
import app.action.FormFieldType
import app.actions.ScheduleCallbackAction
import app.history.HistoryViewModel
import app.reminder.ReminderAlarmScheduler
import app.repository.LocalAnalyticsRepository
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
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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

/** Home, actions, create/edit and history view models over the real repositories (as SwitchingProvider builds them). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeActionsHistoryTest {
    /**
     * The Robolectric application context backs the database, the alarm scheduler and every
     * TemplateRepositoryImpl built below.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit creates a new instance of the test class for each test method, so each test starts
     * with its own empty in-memory database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scheduler = ReminderAlarmScheduler(context)
    /**
     * The alarm marker passed here does nothing on mark or unmark, so the repository's marking
     * calls have no effect in these tests.
     */
    private val actions = RecurringActionRepository(db.recurringActionDao(), object : alarm.AlarmMarker {
        override suspend fun mark(id: String) {}
        override suspend fun unmark(id: String) {}
    }, scheduler)
    private val records = CompletionRecordRepository(db.completionRecordDao())

    /**
     * Builds an action due on all seven weekdays with a window from 00:00 to 23:59, so it is due
     * on whatever day the test runs. Its stats start at streak 2 and rate 0.5.
     */
    private fun action(id: String, title: String, category: Category = Category.HEALTH) = RecurringAction(
        id = id, title = title, category = category, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
        timeWindowStart = LocalTime.of(0, 0), timeWindowEnd = LocalTime.of(23, 59),
        completionType = CompletionType.ONE_TAP, promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10),
        escalationEnabled = false, escalationSteps = emptyList(), quickFormFields = emptyList(),
        checklistItems = emptyList(), streakCount = 2, weeklyCompletionRate = 0.5f, lastCompletedAt = null,
        lastMissedAt = null, adaptiveTimingEnabled = true, createdAt = 1L, updatedAt = 1L,
    )

    /**
     * The record id is derived from the action id, so action "a" gets record "r-a". Each record is
     * dated today and stamped with the current time.
     */
    private fun record(actionId: String, status: InstanceStatus, payload: String? = null) = CompletionRecord(
        id = "r-$actionId", actionId = actionId, date = LocalDate.now(), status = status, promptCount = 1,
        completedAt = System.currentTimeMillis(), snoozedCount = 0, completionDurationSeconds = null,
        usedShortFlow = false, payloadJson = payload,
    )

    /**
     * Gives up silently after 60 seconds, and the assertions that follow then report the failure.
     */
    private fun settle(done: () -> Boolean) {
        // bounded by time, not by a count: a cold machine may take seconds to run background work
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            // Runs the work queued on the main looper first, so the predicate sees state posted
            // from background work before it is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Sleeps 10 ms between polls so the background threads can progress.
            Thread.sleep(10)
        }
    }

    private fun todayVm() = TodayViewModel(
        actions, records, ReminderDao(actions, records), ReminderDao(actions, ReminderDao(records, scheduler)),
        AnalyticsEventLogger(LocalAnalyticsRepository(db.localAnalyticsEventDao())),
    )

    // The state flow is shared while subscribed, so each test keeps one collector running.
    private fun <T> keep(flow: kotlinx.coroutines.flow.Flow<T>): Job = GlobalScope.launch { flow.collect() }

    /**
     * Action a has a completed record and b has none, so the totals are 2 items with 1 completed,
     * and b is expected as DUE_NOW.
     */
    @Test
    fun homeListsTodaysItemsWithStatusesAndFiltersChangeTheView() {
        runBlocking {
            actions.addAction(action("a", "Walk"))
            actions.addAction(action("b", "Read"))
            records.saveRecord(record("a", InstanceStatus.COMPLETED))
        }
        val vm = todayVm()
        val job = keep(vm.todayPrompts)
        settle { !vm.todayPrompts.value.isLoading && vm.todayPrompts.value.todayItems.size == 2 }
        val state = vm.todayPrompts.value
        assertEquals(2, state.totalTodayCount)
        assertEquals(1, state.completedTodayCount)
        assertEquals(InstanceStatus.COMPLETED, state.todayItems.first { it.action.id == "a" }.status)
        assertEquals(InstanceStatus.DUE_NOW, state.todayItems.first { it.action.id == "b" }.status)

        vm.setFilter(DateOption.MONTH)
        // In the month view, the calendar cell for today should count the one completed record of
        // a.
        settle { vm.todayPrompts.value.selectedFilter == DateOption.MONTH && vm.todayPrompts.value.monthCalendar.isNotEmpty() }
        assertTrue(vm.todayPrompts.value.monthCalendar.filterNotNull().any { it.isToday && it.completedCount == 1 })

        val tomorrow = LocalDate.now().plusDays(1)
        // No record exists for tomorrow, so every item on that day is expected to be SCHEDULED.
        vm.selectedDate.value = tomorrow
        settle { vm.todayPrompts.value.selectedDate == tomorrow }
        assertTrue(vm.todayPrompts.value.selectedDayItems.all { it.status == InstanceStatus.SCHEDULED })

        vm.setFilter(DateOption.TODAY)
        settle { vm.todayPrompts.value.selectedFilter == DateOption.TODAY }
        // Switching back to TODAY is expected to reset the selected date from tomorrow to today.
        assertEquals(LocalDate.now(), vm.selectedDate.value)
        // Stops the GlobalScope collector so it does not outlive the test.
        job.cancel()
    }

    @Test
    fun createFromTemplateAndBlankThenEditToggleAndDelete() {
        // With an empty SavedStateHandle the form is blank, so save is expected to mark the
        // attempt and report a TITLE validation error.
        val noArgs = CreateEditViewModel(actions, TemplateRepositoryImpl(context), scheduler, SavedStateHandle())
        noArgs.save()
        settle { noArgs.uiState.value.saveAttempted }
        assertTrue(FormFieldType.TITLE in noArgs.uiState.value.validationErrors())

        val template = TemplateRepositoryImpl(context).getTemplates().first()
        // The templateId key prefills the form from that template. The actionId key used further
        // down loads an existing action for editing instead.
        val fromTemplate = CreateEditViewModel(actions, TemplateRepositoryImpl(context), scheduler, SavedStateHandle(mapOf("templateId" to template.id)))
        assertEquals(template.title, fromTemplate.uiState.value.title)
        fromTemplate.save()
        settle { fromTemplate.uiState.value.savedAction != null }
        val saved = fromTemplate.uiState.value.savedAction!!
        assertEquals(template.title, runBlocking { actions.getRecurringAction(saved.id) }!!.title)

        // Streak 3 and a paused state are set before the edit, so the check below shows that
        // saving the form keeps them instead of resetting them.
        runBlocking { actions.updateStats(saved.id, 3, 0.5f); actions.setActive(saved.id, false) }
        val edit = CreateEditViewModel(actions, TemplateRepositoryImpl(context), scheduler, SavedStateHandle(mapOf("actionId" to saved.id)))
        settle { edit.uiState.value.actionId == saved.id }
        edit.setTitle("Renamed")
        edit.save()
        settle { edit.uiState.value.savedAction != null }
        val renamed = runBlocking { actions.getRecurringAction(saved.id) }!!
        assertEquals("Renamed", renamed.title)
        // an edit keeps the stats and the paused state
        assertEquals(3, renamed.streakCount)
        assertEquals(0.5f, renamed.weeklyCompletionRate)
        assertFalse(renamed.isActive)

        val details = ActionDetailsViewModel(SavedStateHandle(mapOf("actionId" to saved.id)), actions, records, scheduler)
        settle { details.uiState.value.action != null }
        // the switch asks for the state it already shows: the action stays paused
        val loaded = details.uiState.value.action!!
        details.toggleActive(false)
        // isActive stays false here, so the wait is on the changed updatedAt, which shows the
        // write went through.
        settle { details.uiState.value.action!!.updatedAt != loaded.updatedAt }
        assertFalse(details.uiState.value.action!!.isActive)
        details.toggleActive(true)
        // Polls the repository itself rather than the UI state, so the assertion reads the stored
        // value.
        settle { runBlocking { actions.getRecurringAction(saved.id) }!!.isActive }
        assertTrue(runBlocking { actions.getRecurringAction(saved.id) }!!.isActive)
        details.showDeleteDialog()
        assertTrue(details.uiState.value.showDeleteDialog)
        // After delete, the action is gone from the repository and must not appear in a fresh list
        // view model.
        details.delete()
        settle { details.uiState.value.isDeleted }
        assertNull(runBlocking { actions.getRecurringAction(saved.id) })

        val list = ActionsViewModel(actions, scheduler)
        val job = keep(list.actionsState)
        settle { !list.actionsState.value.isLoading }
        assertTrue(list.actionsState.value.actions.none { it.id == saved.id })
        job.cancel()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun aDateConfirmedInThePickerWestOfUtcIsTheDatePicked() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val edit = CreateEditViewModel(actions, TemplateRepositoryImpl(context), scheduler, SavedStateHandle())
            // The picker reports the picked day as UTC midnight.
            val picked = LocalDate.of(2024, 3, 5).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            val dialogShown = mutableStateOf(true)
            // Invokes the callback action built over the picker state directly, without any UI. It
            // should store the date and close the dialog by setting dialogShown to false.
            ScheduleCallbackAction(DatePickerState(Locale.US, picked), edit, mutableStateOf(edit.uiState.value), dialogShown, 0).invoke()
            assertEquals("2024-03-05", edit.uiState.value.specificDate)
            assertFalse(dialogShown.value)
        } finally {
            // Restores the saved default zone even when an assertion above fails.
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Both records are dated today, so they form a single day group. Filtering to FINANCE then
     * leaves only b's record.
     */
    @Test
    fun historyGroupsRecordsByDayFiltersByCategoryAndSelectsARecord() {
        runBlocking {
            actions.addAction(action("a", "Walk", Category.HEALTH))
            actions.addAction(action("b", "Budget", Category.FINANCE))
            // Action a's record carries a JSON payload, and b's missed record has none.
            records.saveRecord(record("a", InstanceStatus.COMPLETED, "{\"Mood\":\"good\"}"))
            records.saveRecord(record("b", InstanceStatus.MISSED))
        }
        val vm = HistoryViewModel(actions, records)
        settle { !vm.uiState.value.isLoading && vm.uiState.value.dayGroups.isNotEmpty() }
        assertEquals(1, vm.uiState.value.dayGroups.size)
        assertEquals(2, vm.uiState.value.dayGroups.first().records.size)
        // The one completed record of a counts toward its 30-day total. The missed record of b is
        // not part of this check.
        assertEquals(1, vm.uiState.value.actionStats.first { it.actionId == "a" }.totalCompletedLast30Days)
        // No settle follows this call, so the filtered state is expected to be in place as soon as
        // it returns.
        vm.selectCategory(Category.FINANCE)
        assertEquals(listOf("b"), vm.uiState.value.dayGroups.first().records.map { it.record.actionId })
        // After the FINANCE filter, the first record in the group is b's record.
        val walk = vm.uiState.value.dayGroups.first().records.first()
        vm.selectRecord(walk)
        assertEquals(walk, vm.uiState.value.selectedRecord)
    }
}
