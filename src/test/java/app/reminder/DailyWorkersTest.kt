/*
 * Runs the daily reset and maintenance workers through a real WorkManager over an in-memory
 * database. WorkManager is configured with a custom factory and a single-thread executor. The
 * factory gives every worker the repositories, scheduler and tracker built in this class, and the
 * marker records the ids passed to mark so escalation can be counted. WorkManager's static
 * instances are cleared by reflection before and after each test, so initialize can be called
 * again. run enqueues one request and polls until it reaches a finished state.
 */
package app.reminder

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.alarm.AlarmSettingsPolicy
import app.data.prefs.SyncSettings
import app.policy.wire.MissedActionTracker
import com.tordator.app.core.data.db.AppDatabase
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.service.notification.DailyMaintenanceWorker
import com.tordator.app.service.notification.DailyResetWorker
import input.cursor.ReminderDao
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.CompletionRecordRepository
import repository.RecurringActionRepository

/** The daily workers, built as AppWorkerFactory builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyWorkersTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scheduler = ReminderAlarmScheduler(context)
    /**
     * Collects every id passed to mark. It is cleared after seeding, so only marks made by the
     * workers remain.
     */
    private val marked = mutableListOf<String>()
    private val marker = object : alarm.AlarmMarker {
        override suspend fun mark(id: String) { marked += id }
        override suspend fun unmark(id: String) {}
    }
    private val actions = RecurringActionRepository(db.recurringActionDao(), marker, scheduler)
    private val records = CompletionRecordRepository(db.completionRecordDao())
    /**
     * The tracker shares the repositories and scheduler with the workers, so the records they
     * write are the ones the test reads back.
     */
    private val tracker = MissedActionTracker(actions, records, ReminderDao(actions, ReminderDao(records, scheduler)))

    private val factory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, params: WorkerParameters): ListenableWorker =
            if (workerClassName == DailyResetWorker::class.java.name) {
                DailyResetWorker(appContext, params, tracker, actions, scheduler)
            } else {
                // A fresh EscalationChecker is built for each maintenance worker. It uses the same
                // marker, so its marks land in marked.
                val checker = suggest.EscalationChecker(actions, marker, AlarmSettingsPolicy(SyncSettings(appContext)))
                DailyMaintenanceWorker(appContext, params, actions, tracker, scheduler, checker)
            }
    }

    /**
     * Each window runs from 00:00 to 00:01 on all seven days. At almost any time the test runs,
     * that day's window has already closed.
     */
    private fun action(id: String, escalation: Boolean) = RecurringAction(
        id = id, title = id, category = Category.WORK, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
        timeWindowStart = LocalTime.of(0, 0), timeWindowEnd = LocalTime.of(0, 1),
        completionType = CompletionType.ONE_TAP, promptStyle = PromptStyle.FOCUSED, snoozeOptions = listOf(10),
        escalationEnabled = escalation, escalationSteps = emptyList(), quickFormFields = emptyList(),
        checklistItems = emptyList(), streakCount = 0, weeklyCompletionRate = 0f, lastCompletedAt = null,
        lastMissedAt = null, adaptiveTimingEnabled = false, createdAt = 1L, updatedAt = 1L,
    )

    /** WorkManager keeps its instance in statics that outlive a Robolectric test; start and end without one. */
    @org.junit.Before
    @org.junit.After
    fun resetWorkManager() {
        // Both static fields are set to null. Otherwise WorkManager.initialize would find an
        // instance left over from an earlier test and throw.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Runs one worker through WorkManager (its factory is the one above) and waits for its end state. */
    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val wm = WorkManager.getInstance(context)
        wm.enqueue(request)
        // Each round within the sixty-second limit idles the main looper so main-thread callbacks
        // run, then reads the work's state.
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // get() blocks on the returned future. A null WorkInfo means the request is not known
            // yet. isFinished is true for SUCCEEDED, FAILED and CANCELLED.
            val state = wm.getWorkInfoById(request.id).get()?.state
            if (state != null && state.isFinished) return state
            Thread.sleep(10)
        }
        // After the deadline, whatever state the work is in is returned, so a request still
        // ENQUEUED or RUNNING fails the equality checks.
        return wm.getWorkInfoById(request.id).get()!!.state
    }

    @Test
    fun resetWorkerMarksYesterdayMissedAndMaintenanceCarriesEscalationOnce() {
        // Initialization has to happen here, before run calls getInstance, because the reset left
        // no instance to fetch.
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).setExecutor(Executors.newSingleThreadExecutor()).build())
        runBlocking {
            actions.addAction(action("esc", true))
            actions.addAction(action("calm", false))
        }
        marked.clear()
        // The only completion is dated two days ago, so neither action has a record for yesterday
        // when the reset worker runs.
        val done = LocalDate.now().minusDays(2)
        runBlocking { records.saveRecord(CompletionRecord("c1", "calm", done, InstanceStatus.COMPLETED, 1, 1L, 0, null, false, null)) }

        assertEquals(WorkInfo.State.SUCCEEDED, run(DailyResetWorker::class.java))
        val yesterday = LocalDate.now().minusDays(1)
        assertEquals(InstanceStatus.MISSED, runBlocking { records.getRecordByActionAndDate("esc", yesterday) }!!.status)
        assertEquals(InstanceStatus.MISSED, runBlocking { records.getRecordByActionAndDate("calm", yesterday) }!!.status)
        // The miss ends the streak; the completion two days ago still counts for the week.
        val calm = runBlocking { actions.getRecurringAction("calm") }!!
        assertEquals(0, calm.streakCount)
        // One completion in the week gives 1 / 7, about 0.142857, compared within 1e-6.
        assertEquals(1f / 7, calm.weeklyCompletionRate, 1e-6f)

        assertEquals(WorkInfo.State.SUCCEEDED, run(DailyMaintenanceWorker::class.java))
        // Only "esc" has escalation enabled, so it is the only id marked.
        assertEquals(listOf("esc"), marked)
        // Today's window (00:00-00:01) is over, so today is missed too.
        assertEquals(InstanceStatus.MISSED, runBlocking { records.getRecordByActionAndDate("calm", LocalDate.now()) }!!.status)
        // The second run's state is not checked. The test only requires that marked still holds a
        // single "esc", so escalation is not repeated.
        run(DailyMaintenanceWorker::class.java)
        assertEquals(listOf("esc"), marked)
    }
}
