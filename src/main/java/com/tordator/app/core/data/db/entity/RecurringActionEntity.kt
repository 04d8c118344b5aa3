package com.tordator.app.core.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.db.migrations.JsonConverters
import com.tordator.app.core.data.db.ChecklistItemJson
import com.tordator.app.core.data.db.EscalationStepJson
import com.tordator.app.core.data.db.QuickFormFieldJson

/**
 * Room table "recurring_actions"; the list columns are stored through JsonConverters, so a change to
 * those JSON types must stay readable for rows already saved. schedulingType defaults to "weekly"
 * and specificDate to null, so a row built without them is weekly with no fixed date.
 */
@Entity(tableName = "recurring_actions")
@TypeConverters(JsonConverters::class)
data class RecurringActionEntity(
    @PrimaryKey val id: String,
    val title: String,
    val category: String,
    @ColumnInfo(name = "scheduling_type", defaultValue = "weekly")
    val schedulingType: String = "weekly",
    @ColumnInfo(name = "specific_date")
    val specificDate: String? = null,
    @ColumnInfo(name = "template_id")
    val templateId: String?,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean,
    @ColumnInfo(name = "days_of_week")
    val daysOfWeek: List<Int>,
    @ColumnInfo(name = "time_window_start")
    val timeWindowStart: String,
    @ColumnInfo(name = "time_window_end")
    val timeWindowEnd: String,
    @ColumnInfo(name = "completion_type")
    val completionType: String,
    @ColumnInfo(name = "prompt_style")
    val promptStyle: String,
    @ColumnInfo(name = "snooze_options")
    val snoozeOptions: List<Int>,
    @ColumnInfo(name = "escalation_enabled")
    val escalationEnabled: Boolean,
    @ColumnInfo(name = "escalation_steps")
    val escalationSteps: List<EscalationStepJson>,
    @ColumnInfo(name = "quick_form_fields")
    val quickFormFields: List<QuickFormFieldJson>,
    @ColumnInfo(name = "checklist_items")
    val checklistItems: List<ChecklistItemJson>,
    @ColumnInfo(name = "streak_count")
    val streakCount: Int,
    @ColumnInfo(name = "weekly_completion_rate")
    val weeklyCompletionRate: Float,
    @ColumnInfo(name = "last_completed_at")
    val lastCompletedAt: Long?,
    @ColumnInfo(name = "last_missed_at")
    val lastMissedAt: Long?,
    @ColumnInfo(name = "adaptive_timing_enabled")
    val adaptiveTimingEnabled: Boolean,
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long
)
