/*
 * Tests the reminder pieces wired by hand over an in-memory database. These are alarm scheduling
 * seen through Robolectric's AlarmManager shadow, delivery through DeliveryCoroutine on a
 * NotificationReceiver with its fields set directly, snooze, missed-day tracking, and prompt
 * policy fetching, parsing and planning. Alarm times are compared as epoch millis built in the
 * system time zone. The policy fetch is served by a local HttpServer on a free port, which is
 * stopped in a finally block.
 */
package app.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import alarm.AlarmMarker
import app.data.prefs.SyncSettings
import app.planning.PromptPlanner
import app.policy.wire.MissedActionTracker
import app.policy.wire.PolicyFetcher
import app.policy.wire.PolicyStore
import app.policy.wire.PromptPolicy
import app.policy.wire.PromptPolicyParser
import com.sun.net.httpserver.HttpServer
import com.tordator.app.core.data.db.AppDatabase
import com.tordator.app.core.http.HttpClient
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.service.notification.NotificationActionReceiver
import com.tordator.app.service.notification.NotificationReceiver
import input.cursor.ReminderDao
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBroadcastPendingResult
import repository.CompletionRecordRepository
import repository.RecurringActionRepository

/** Reminder machinery without the DI graph: alarms, delivery, snooze and missed detection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderFlowTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scheduler = ReminderAlarmScheduler(context)
    /** Sync marks are not under test here. */
    private class NoMarks : AlarmMarker {
        override suspend fun mark(actionId: String) {}
        override suspend fun unmark(actionId: String) {}
    }
    private val actions = RecurringActionRepository(db.recurringActionDao(), NoMarks(), scheduler)
    private val records = CompletionRecordRepository(db.completionRecordDao())
    /**
     * useCase is a ReminderDao over actions and a ReminderDao of records and scheduler. Snooze,
     * isActiveOnDate and the missed tracker all go through it.
     */
    private val useCase = ReminderDao(actions, ReminderDao(records, scheduler))

    /**
     * Every test action uses the STRICT prompt style and a single 15-minute snooze option; only
     * the id and window vary.
     */
    private fun action(id: String, start: LocalTime, end: LocalTime) = RecurringAction(
        id = id, title = "Walk", category = Category.HEALTH, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
        timeWindowStart = start, timeWindowEnd = end, completionType = CompletionType.ONE_TAP,
        promptStyle = PromptStyle.STRICT, snoozeOptions = listOf(15), escalationEnabled = false,
        escalationSteps = emptyList(), quickFormFields = emptyList(), checklistItems = emptyList(),
        streakCount = 0, weeklyCompletionRate = 0f, lastCompletedAt = null, lastMissedAt = null,
        adaptiveTimingEnabled = false, createdAt = 1L, updatedAt = 1L,
    )

    /** Robolectric's own PendingResult factory (package-private). */
    private fun pendingResult(): BroadcastReceiver.PendingResult =
        ShadowBroadcastPendingResult::class.java
            .getDeclaredMethod("create", Int::class.java, String::class.java, Bundle::class.java, Boolean::class.java)
            .apply { isAccessible = true }
            .invoke(null, 0, null, null, false) as BroadcastReceiver.PendingResult

    /**
     * Reads the alarms currently held by the shadow AlarmManager. Cancelled alarms are no longer
     * listed.
     */
    private fun alarms() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Converts a local date-time to epoch millis in the default zone, the same form as an alarm's
     * triggerAtTime.
     */
    private fun epoch(at: LocalDateTime) = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun savingSchedulesStepZeroForTwoWeeksAndCancelRemovesThem() = runBlocking {
        val a = action("a1", LocalTime.of(8, 0), LocalTime.of(20, 0))
        actions.scheduleAction(a)
        val tomorrow = LocalDate.now().plusDays(1)
        // At least 13 alarms must exist, and one of them must fire exactly at 08:00 tomorrow, the
        // start of the window.
        assertTrue(alarms().size >= 13)
        assertTrue(alarms().any { it.triggerAtTime == epoch(LocalDateTime.of(tomorrow, LocalTime.of(8, 0))) })
        // Cancelling by action id removes every alarm that scheduling created, leaving the list
        // empty.
        scheduler.cancelAlarms("a1")
        assertTrue(alarms().isEmpty())
    }

    @Test
    fun deliveryPostsTheReminderStoresTheStepAndPlansTheNextPrompt() = runBlocking {
        // Creates the channel the reminder is posted on before delivery runs.
        context.getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel("tordator_actions_v2", "Reminders", NotificationManager.IMPORTANCE_HIGH))
        val a = action("a2", LocalTime.of(8, 0), LocalTime.of(20, 0))
        actions.addAction(a)
        // Every dependency the receiver uses is assigned as a property here, because nothing
        // injects them in this test.
        val receiver = NotificationReceiver().apply {
            actionRepository = actions
            completionRepository = records
            missedStateHandler = PolicyStore(context)
            adsHelper = useCase
            reminderHelper = SyncSettings(context)
            scheduler = this@ReminderFlowTest.scheduler
        }
        val day = LocalDate.now().plusDays(1)
        // Delivers step 0 for tomorrow, passing a PendingResult made by Robolectric's factory
        // above.
        DeliveryCoroutine(receiver)("a2", 0, day, context, pendingResult())

        // The notification id is the absolute value of the action id's hash code, so the lookup
        // computes the same number.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(abs("a2".hashCode()))
        assertNotNull(posted)
        // Two actions are attached to the notification. The first one's intent carries
        // ACTION_COMPLETE.
        assertEquals(2, posted.actions.size)
        assertEquals(NotificationActionReceiver.ACTION_COMPLETE, shadowOf(posted.actions[0].actionIntent).savedIntent.action)
        val record = records.getRecordByActionAndDate("a2", day)!!
        assertEquals(InstanceStatus.DUE_NOW, record.status)
        // Delivering step zero leaves the record DUE_NOW with a promptCount of 1.
        assertEquals(1, record.promptCount)
        // STRICT with the default policy: second slot at 35% of 08:00-20:00, i.e. 12:12.
        assertTrue(alarms().any { it.triggerAtTime == epoch(LocalDateTime.of(day, LocalTime.of(12, 12))) })

        // A completed day gets no more reminders.
        records.updateRecord(record.copy(status = InstanceStatus.COMPLETED))
        // Once that day's record is COMPLETED, isActiveOnDate reports false for it.
        assertFalse(useCase.isActiveOnDate("a2", day))
    }

    @Test
    fun snoozeMarksTheRecordAndSetsAnAlarm() = runBlocking {
        // A window covering the whole day keeps today active whenever the test runs.
        actions.addAction(action("a3", LocalTime.of(0, 0), LocalTime.of(23, 59)))
        val today = LocalDate.now()
        useCase.snooze("a3", today)
        val record = records.getRecordByActionAndDate("a3", today)!!
        assertEquals(InstanceStatus.SNOOZED, record.status)
        assertEquals(1, record.snoozedCount)
        // Exactly one alarm is scheduled after the snooze.
        assertEquals(1, alarms().size)
    }

    @Test
    fun missedTrackerMarksYesterdaysOpenInstance() = runBlocking {
        actions.addAction(action("a4", LocalTime.of(8, 0), LocalTime.of(9, 0)))
        val yesterday = LocalDate.now().minusDays(1)
        // LocalTime.MAX as the check time falls after the 09:00 window end, so yesterday's
        // instance with no record counts as missed.
        MissedActionTracker(actions, records, useCase).processDay(yesterday, LocalTime.MAX)
        assertEquals(InstanceStatus.MISSED, records.getRecordByActionAndDate("a4", yesterday)!!.status)
        // The miss is recorded on the action as well, through lastMissedAt.
        assertNotNull(actions.getRecurringAction("a4")!!.lastMissedAt)
    }

    @Test
    fun fetchedPolicyIsStoredOnlyWhenValid() = runBlocking {
        // body is a var that the handler reads on every request, so reassigning it changes the
        // next response.
        var body = """{"fractions":[0.0,0.5],"followUpsByStyle":{"SOFT":1,"FOCUSED":2,"STRICT":3},"minGapMs":60000,"minTailMs":60000}"""
        // Port 0 lets the system choose a free port. The client URL is built from the port
        // actually bound.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/app/prompt-policy") { ex ->
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                // use closes the response body, which completes the exchange.
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val store = PolicyStore(context)
            val fetcher = PolicyFetcher(HttpClient(Dispatchers.IO, "http://127.0.0.1:${server.address.port}"), store)
            fetcher.fetchPolicy()
            val stored = body
            // The stored text must match the served body exactly.
            assertEquals(stored, store.preferences.getString("body", null))
            // The second body has one fraction and no minGapMs or minTailMs. Fetching it must
            // leave the stored body unchanged.
            body = """{"fractions":[0.5],"followUpsByStyle":{"SOFT":1,"FOCUSED":2,"STRICT":3}}"""
            fetcher.fetchPolicy()
            assertEquals(stored, store.preferences.getString("body", null))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun policyParserAndPlanner() {
        // This policy, whose fractions start at 0.2 and whose gaps are 0, parses to null.
        assertNull(PromptPolicyParser.parse("""{"fractions":[0.2,0.5],"followUpsByStyle":{"SOFT":1,"FOCUSED":1,"STRICT":1},"minGapMs":0,"minTailMs":0}"""))
        val p = PromptPolicyParser.parse("""{"fractions":[0.0,0.5],"followUpsByStyle":{"SOFT":1,"FOCUSED":2,"STRICT":3},"minGapMs":120000,"minTailMs":90000}""")!!
        // minGapMs 120000 and minTailMs 90000 become 2 and 1, so 90000 ms, which is 1.5 minutes,
        // is truncated to 1.
        assertEquals(PromptPolicy(listOf(0.0, 0.5), mapOf(PromptStyle.SOFT to 1, PromptStyle.FOCUSED to 2, PromptStyle.STRICT to 3), 2, 1), p)
        val day = LocalDate.of(2030, 1, 1)
        // Planning from step 0 at 09:00 in a 09:00 to 11:00 window lands on the 0.5 fraction:
        // 09:00 plus 0.5 × 2 h gives 10:00, with promptCount 1.
        val out = PromptPlanner.plan(0, true, PromptStyle.SOFT, day, LocalTime.of(9, 0), LocalTime.of(11, 0), LocalDateTime.of(day, LocalTime.of(9, 0)), p)
        assertEquals(1, out.promptCount)
        assertEquals(LocalDateTime.of(day, LocalTime.of(10, 0)), out.nextPromptAt)
        // With SOFT set to 1 in this policy, planning from step 1 gives no next prompt.
        assertNull(PromptPlanner.plan(1, true, PromptStyle.SOFT, day, LocalTime.of(9, 0), LocalTime.of(11, 0), LocalDateTime.of(day, LocalTime.of(9, 0)), p).nextPromptAt)
    }
}
