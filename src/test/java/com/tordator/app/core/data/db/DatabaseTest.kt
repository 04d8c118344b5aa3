/*
 * Exercises the Room database through the app's repositories, with two recording fakes for the
 * alarm marker and scheduler. The first test runs create, read, update and delete over actions,
 * completion records and analytics events and checks the ordering and filtering of each query; the
 * second hand-writes a version 1 file at the same path and checks that open() migrates its rows to
 * version 3 with the expected defaults and conversions.
 */
package com.tordator.app.core.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import alarm.AlarmMarker
import app.domain.AlarmScheduler
import app.repository.LocalAnalyticsRepository
import com.tordator.app.core.domain.model.AnalyticsEventType
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.EscalationStep
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.LocalAnalyticsEvent
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.CompletionRecordRepository
import repository.RecurringActionRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Records every id given to mark and unmark, so the test can check which repository calls
     * touch the marker.
     */
    private class Marks : AlarmMarker {
        val marked = mutableListOf<String>()
        val unmarked = mutableListOf<String>()
        override suspend fun mark(id: String) { marked += id }
        override suspend fun unmark(id: String) { unmarked += id }
    }

    /**
     * schedule does nothing; only cancel is recorded, for the cancelAlarm check.
     */
    private class Alarms : AlarmScheduler {
        val cancelled = mutableListOf<String>()
        override fun schedule(action: RecurringAction) {}
        override fun cancel(actionId: String) { cancelled += actionId }
    }

    /** As provider 2 of app/component/DependencyProvider.kt builds it. */
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "tordator.db").apply {
            // The destructive fallback covers version 0 only, so a version 1 or 2 file must go
            // through these two migrations, which the migration test depends on.
            addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3)
            fallbackToDestructiveMigrationFrom(0)
        }.build()

    private val action = RecurringAction(
        id = "a1", title = "Walk", category = Category.HEALTH, schedulingType = SchedulingType.SPECIFIC_DATE,
        specificDate = "2025-03-01", templateId = null, isActive = true, daysOfWeek = listOf(1, 3, 5),
        timeWindowStart = LocalTime.of(8, 0), timeWindowEnd = LocalTime.of(9, 30),
        completionType = CompletionType.MINI_FORM, promptStyle = PromptStyle.STRICT, snoozeOptions = listOf(10, 20),
        escalationEnabled = true, escalationSteps = listOf(EscalationStep(15, true)),
        quickFormFields = listOf(QuickFormField("f1", "Mood"), QuickFormField("f2", "Note", true)),
        checklistItems = listOf(ChecklistItem("c1", "Shoes")), streakCount = 2, weeklyCompletionRate = 0.5f,
        lastCompletedAt = null, lastMissedAt = 7L, adaptiveTimingEnabled = false, createdAt = 100L, updatedAt = 200L,
    )

    @Test
    fun storesReadsUpdatesAndDeletesThroughRepositories() = runBlocking {
        val db = open()
        val marks = Marks()
        val alarms = Alarms()
        val actions = RecurringActionRepository(db.recurringActionDao(), marks, alarms)
        val records = CompletionRecordRepository(db.completionRecordDao())

        actions.addAction(action)
        assertEquals(action, actions.getRecurringAction("a1"))
        assertEquals(listOf(action), actions.getAllActive())
        // addAction is expected to call mark exactly once, with the new id.
        assertEquals(listOf("a1"), marks.marked)

        actions.updateAction(action.copy(title = "Run"))
        actions.setTimeWindowStart("a1", "07:45")
        actions.markCompleted("a1", 5_000L)
        actions.updateLastMissed("a1", 6_000L, 7_000L)
        // Five partial writes on one id in a row; each must keep the others' changes, and the
        // start time given as text reads back as a LocalTime.
        actions.setActive("a1", false)
        val updated = actions.getRecurringAction("a1")!!
        assertEquals("Run", updated.title)
        assertEquals(LocalTime.of(7, 45), updated.timeWindowStart)
        assertEquals(5_000L, updated.lastCompletedAt)
        assertEquals(6_000L, updated.lastMissedAt)
        assertEquals(false, updated.isActive)
        // An inactive action drops out of getAllActive, but observeAll still returns it.
        assertTrue(actions.getAllActive().isEmpty())
        assertEquals(listOf(updated), actions.observeAll().first())

        val today = LocalDate.of(2025, 3, 10)
        val first = CompletionRecord("r1", "a1", today.minusDays(1), InstanceStatus.MISSED, 1, null, 0, null, false, null)
        val second = CompletionRecord("r2", "a1", today, InstanceStatus.DUE_NOW, 1, null, 0, null, false, null)
        records.saveRecord(first)
        records.saveRecord(second)
        assertEquals(second, records.getRecordByActionAndDate("a1", today))
        // The window runs from six days before today through today, so both records fall inside
        // and come back oldest first.
        assertEquals(listOf(first, second), records.getRecordsInDateRange("a1", today.minusDays(6), today))
        // With a limit of 1 only the latest record, today's, is returned.
        assertEquals(listOf(second), records.getRecentRecords("a1", 1))
        // The per-action flow lists newest first, the reverse of the range query.
        assertEquals(listOf(second, first), records.getRecordsForAction("a1").first())
        // A one-day range on today matches only the second record.
        assertEquals(listOf(second), records.observeRecordsInDateRange(today, today).first())

        val done = second.copy(status = InstanceStatus.COMPLETED, completedAt = 9_000L, completionDurationSeconds = 42,
            usedShortFlow = true, payloadJson = "{\"f1\":\"ok\"}")
        // Same id as second, so the update replaces that row and every changed field must read
        // back equal.
        records.updateRecord(done)
        assertEquals(done, records.getRecordByActionAndDate("a1", today))

        // Reaches the DAO directly through the repository's dao property.
        records.dao.deleteByAction("a1")
        assertTrue(records.getRecordsForAction("a1").first().isEmpty())
        records.saveRecord(first)
        records.deleteAll()
        assertNull(records.getRecordByActionAndDate("a1", today.minusDays(1)))

        actions.cancelAlarm("a1")
        assertEquals(listOf("a1"), alarms.cancelled)
        actions.removeAction("a1")
        assertNull(actions.getRecurringAction("a1"))
        // removeAction is expected to unmark the id as well as delete the row.
        assertEquals(listOf("a1"), marks.unmarked)
        actions.addAction(action)
        actions.deleteAll()
        assertTrue(actions.getAll().isEmpty())

        LocalAnalyticsRepository(db.localAnalyticsEventDao())
            .insert(LocalAnalyticsEvent(eventType = AnalyticsEventType.ACTION_COMPLETED, actionId = "a1", timestamp = 1L, metadataJson = "{}"))
        // Raw SQL shows the stored form: the event type as its enum name and the id in action_id.
        db.openHelper.readableDatabase.query("SELECT event_type, action_id FROM local_analytics_events").use {
            assertTrue(it.moveToFirst())
            assertEquals("ACTION_COMPLETED", it.getString(0))
            assertEquals("a1", it.getString(1))
        }
        db.close()
    }

    @Test
    fun migratesVersionOneRowsToVersionThree() = runBlocking {
        // Version 1: recurring_actions without scheduling_type and specific_date (what migration 1 to 2 adds).
        val v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("tordator.db").apply { parentFile?.mkdirs() }, null)
        v1.execSQL("CREATE TABLE `recurring_actions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `category` TEXT NOT NULL, `template_id` TEXT, `is_active` INTEGER NOT NULL, `days_of_week` TEXT NOT NULL, `time_window_start` TEXT NOT NULL, `time_window_end` TEXT NOT NULL, `completion_type` TEXT NOT NULL, `prompt_style` TEXT NOT NULL, `snooze_options` TEXT NOT NULL, `escalation_enabled` INTEGER NOT NULL, `escalation_steps` TEXT NOT NULL, `quick_form_fields` TEXT NOT NULL, `checklist_items` TEXT NOT NULL, `streak_count` INTEGER NOT NULL, `weekly_completion_rate` REAL NOT NULL, `last_completed_at` INTEGER, `last_missed_at` INTEGER, `adaptive_timing_enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        v1.execSQL("CREATE TABLE `completion_records` (`id` TEXT NOT NULL, `action_id` TEXT NOT NULL, `date` TEXT NOT NULL, `status` TEXT NOT NULL, `prompt_count` INTEGER NOT NULL, `completed_at` INTEGER, `snoozed_count` INTEGER NOT NULL, `completion_duration_seconds` INTEGER, `used_short_flow` INTEGER NOT NULL, `payload_json` TEXT, PRIMARY KEY(`id`))")
        v1.execSQL("CREATE UNIQUE INDEX `index_completion_records_action_id_date` ON `completion_records` (`action_id`, `date`)")
        v1.execSQL("CREATE TABLE `local_analytics_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT NOT NULL, `action_id` TEXT, `timestamp` INTEGER NOT NULL, `metadata_json` TEXT)")
        // Both actions share one row template; only id, title and escalation_enabled differ, and
        // the style is lowercase soft.
        val insert = "INSERT INTO recurring_actions (id, title, category, template_id, is_active, days_of_week, time_window_start, time_window_end, completion_type, prompt_style, snooze_options, escalation_enabled, escalation_steps, quick_form_fields, checklist_items, streak_count, weekly_completion_rate, last_completed_at, last_missed_at, adaptive_timing_enabled, created_at, updated_at) VALUES (?, ?, 'health', NULL, 1, '1,2', '08:00', '09:00', 'one_tap', 'soft', '10', ?, '[]', '[{\"id\":\"f1\",\"label\":\"Mood\"}]', '[]', 0, 0.25, NULL, NULL, 1, 1, 2)"
        v1.execSQL(insert, arrayOf<Any>("esc", "Escalating", 1))
        v1.execSQL(insert, arrayOf<Any>("calm", "Calm", 0))
        v1.execSQL("INSERT INTO completion_records VALUES ('r1', 'esc', '2025-01-02', 'COMPLETED', 2, 33, 1, 12, 1, NULL)")
        // Sets SQLite's user_version, which Room reads as the file's schema version when choosing
        // migrations.
        v1.version = 1
        v1.close()

        val db = open()
        val actions = RecurringActionRepository(db.recurringActionDao(), Marks(), Alarms())
        // The first repository query opens the database and runs the migrations, so the version
        // check comes after it.
        val escalating = actions.getRecurringAction("esc")!!
        val calm = actions.getRecurringAction("calm")!!
        assertEquals(3, db.openHelper.readableDatabase.version)
        // The columns added by migration 1 to 2 are expected to read as WEEKLY and null for old
        // rows.
        assertEquals(SchedulingType.WEEKLY, escalating.schedulingType)
        assertNull(escalating.specificDate)
        // With escalation on, soft is expected to come back as FOCUSED; the calm row, escalation
        // off, stays SOFT.
        assertEquals(PromptStyle.FOCUSED, escalating.promptStyle)
        assertEquals(PromptStyle.SOFT, calm.promptStyle)
        // The stored field JSON has only id and label, so the third value must default to false;
        // days 1,2 read back as a list.
        assertEquals(listOf(QuickFormField("f1", "Mood", false)), calm.quickFormFields)
        assertEquals(listOf(1, 2), calm.daysOfWeek)
        // The record's raw columns read back typed: 33 as a Long, 1 as true for used_short_flow,
        // and the date text as a LocalDate.
        assertEquals(
            CompletionRecord("r1", "esc", LocalDate.of(2025, 1, 2), InstanceStatus.COMPLETED, 2, 33L, 1, 12, true, null),
            CompletionRecordRepository(db.completionRecordDao()).getRecordByActionAndDate("esc", LocalDate.of(2025, 1, 2)),
        )
        db.close()
    }
}
