/*
 * Runs the real TordatorApp under Robolectric and gets its repositories through the Hilt entry
 * point WidgetEntryPoint, so every test uses the app's own database, scheduler and WorkManager.
 * Asynchronous effects are awaited with settle, and each wait is followed by an assertion on the
 * same condition. One test takes an action from saving through its alarm, notification and
 * complete button. One runs the two daily workers under the app's WorkManager, and one checks the
 * widget's list of today's items.
 */
package com.tordator.app.service.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tordator.app.TordatorApp
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.widget.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start (TordatorApp and its DI graph): a saved action's step-0 alarm fires
 * NotificationReceiver, which posts the reminder; its complete button stores the completion.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAppTest {
    private val app: TordatorApp = ApplicationProvider.getApplicationContext()

    /**
     * WorkManager keeps its instance in statics that outlive a Robolectric test; end without one. Not
     * before: TordatorApp.onCreate has already built this test's WorkManager, and dropping it would
     * make a second one on the same database.
     */
    @org.junit.After
    fun resetWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Both fields are private statics, so reflection opens them. In set(null, null) the
            // first null is the missing receiver, which a static field does not need. A field name
            // that does not exist throws NoSuchFieldException and fails the teardown.
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Returns quietly when the minute runs out; the assertion the caller puts after it is what
     * reports a timeout.
     */
    private fun settle(done: () -> Boolean) {
        // bounded by time, not by a count: a cold machine may take seconds to run background work
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            // Runs whatever is queued on the main looper, such as receivers and main-thread
            // continuations, which Robolectric otherwise holds back.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun alarmPostsTheReminderAndCompleteStoresTheCompletion() {
        // Takes the repositories from the app's own Hilt component, so rows written here are in
        // the database that the receiver and scheduler read.
        val repos = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
        val action = RecurringAction(
            id = "walk", title = "Walk", category = Category.HEALTH, schedulingType = SchedulingType.WEEKLY,
            specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
            timeWindowStart = LocalTime.of(8, 0), timeWindowEnd = LocalTime.of(20, 0),
            completionType = CompletionType.ONE_TAP, promptStyle = PromptStyle.FOCUSED, snoozeOptions = listOf(10),
            escalationEnabled = false, escalationSteps = emptyList(), quickFormFields = emptyList(),
            checklistItems = emptyList(), streakCount = 0, weeklyCompletionRate = 0f, lastCompletedAt = null,
            lastMissedAt = null, adaptiveTimingEnabled = false, createdAt = 1L, updatedAt = 1L,
        )
        // As SaveActionJob does: store, then schedule the alarms.
        runBlocking { repos.actionRepository().addAction(action) }
        app.reminderScheduler.scheduleAction(action)

        // Tomorrow's 08:00 is in the future whenever the test runs, so the alarm looked up does
        // not depend on the time of day.
        val day = LocalDate.now().plusDays(1)
        // Local time is turned into epoch milliseconds through the system zone; for example, 08:00
        // in a zone two hours ahead of UTC is 06:00 UTC. The comparison below is exact, so the
        // scheduler has to derive its time the same way.
        val at = LocalDateTime.of(day, LocalTime.of(8, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // first throws NoSuchElementException if no recorded alarm has that trigger time, so the
        // test fails before any notification is checked.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.first { it.triggerAtTime == at }
        // Robolectric records alarms but never fires them, so the recorded PendingIntent is sent
        // by hand. operation is null for an alarm set with a listener, and the !! turns that into
        // a failure.
        alarm.operation!!.send()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The expected notification id is the absolute value of the action id's hashCode. The post
        // may come after the broadcast returns, which is why the test waits.
        settle { notifications.getNotification(abs("walk".hashCode())) != null }
        val posted = notifications.getNotification(abs("walk".hashCode()))
        assertNotNull(posted)
        assertEquals("tordator_actions_v2", posted.channelId)
        settle { runBlocking { repos.completionRepository().getRecordByActionAndDate("walk", day) } != null }
        assertEquals(InstanceStatus.DUE_NOW, runBlocking { repos.completionRepository().getRecordByActionAndDate("walk", day) }!!.status)

        posted.actions[0].actionIntent.send()
        // Waits on the status rather than on presence: the record already exists from the alarm
        // step, so a null check would pass before the tap is handled.
        settle { runBlocking { repos.completionRepository().getRecordByActionAndDate("walk", day) }?.status == InstanceStatus.COMPLETED }
        assertEquals(InstanceStatus.COMPLETED, runBlocking { repos.completionRepository().getRecordByActionAndDate("walk", day) }!!.status)
        // Completion also updates the action row itself; lastCompletedAt was null when the action
        // was saved.
        assertTrue(runBlocking { repos.actionRepository().getRecurringAction("walk") }!!.lastCompletedAt != null)
    }

    @Test
    fun theAppsWorkerFactoryRunsTheDailyWorkers() {
        val wm = androidx.work.WorkManager.getInstance(app)
        // the app's own start-up works are cancelled once enqueued: enqueueing while another waits to
        // run starts that one twice, and Robolectric refuses two trace sections of one worker at once
        settle { listOf("DailyResetWorker", "DailyMaintenanceWorker").all { wm.getWorkInfosForUniqueWork(it).get().isNotEmpty() } }
        // result.get() blocks until the cancellation is stored, so no start-up work is still
        // pending when the requests below are enqueued.
        wm.cancelAllWork().result.get()
        for (worker in listOf(DailyResetWorker::class.java, DailyMaintenanceWorker::class.java)) {
            val request = androidx.work.OneTimeWorkRequest.Builder(worker).build()
            wm.enqueue(request)
            // isFinished holds for SUCCEEDED, FAILED and CANCELLED, so the wait ends on any
            // outcome and the next line tells which one it was.
            settle { wm.getWorkInfoById(request.id).get()?.state?.isFinished == true }
            assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, wm.getWorkInfoById(request.id).get()!!.state)
        }
    }

    @Test
    fun widgetListsTodaysOpenActionsColouredAndSorted() {
        val repos = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
        // Each action gets a one-minute window at the very start or the very end of the day, so at
        // almost any run time one window has ended and the other has not begun.
        fun action(id: String, start: LocalTime, end: LocalTime) = RecurringAction(
            id = id, title = id, category = Category.WORK, schedulingType = SchedulingType.WEEKLY,
            specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
            timeWindowStart = start, timeWindowEnd = end, completionType = CompletionType.ONE_TAP,
            promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10), escalationEnabled = false,
            escalationSteps = emptyList(), quickFormFields = emptyList(), checklistItems = emptyList(),
            streakCount = 0, weeklyCompletionRate = 0f, lastCompletedAt = null, lastMissedAt = null,
            adaptiveTimingEnabled = false, createdAt = 1L, updatedAt = 1L,
        )
        runBlocking {
            repos.actionRepository().addAction(action("early", LocalTime.of(0, 0), LocalTime.of(0, 1)))
            repos.actionRepository().addAction(action("late", LocalTime.of(23, 58), LocalTime.of(23, 59)))
            repos.actionRepository().addAction(action("done", LocalTime.of(23, 58), LocalTime.of(23, 59)))
            // A COMPLETED record for today on "done", which has the same window as "late"; its
            // absence from the expected list shows that completed actions are left out.
            repos.completionRepository().saveRecord(
                com.tordator.app.core.domain.model.CompletionRecord("r", "done", LocalDate.now(), InstanceStatus.COMPLETED, 1, 1L, 0, null, false, null)
            )
        }
        val items = runBlocking { com.tordator.app.widget.UpcomingActionsWidget().loadTodayItems(app) }
        // When run between 00:01 and 23:58, "early" has ended and "late" has not begun. The
        // expected order and colours encode that state: the upcoming action comes first in blue,
        // and the ended one follows in amber.
        assertEquals(listOf("late", "early"), items.map { it.title })
        assertEquals(listOf(widgetmodel.WidgetColor.BLUE, widgetmodel.WidgetColor.AMBER), items.map { it.color })
    }
}
