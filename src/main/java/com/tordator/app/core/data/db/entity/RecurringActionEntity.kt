package com.tordator.app.core.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.tordator.app.core.data.db.ChecklistItemJson
import com.tordator.app.core.data.db.Converters
import com.tordator.app.core.data.db.EscalationStepJson
import com.tordator.app.core.data.db.QuickFormFieldJson

/**
 * Room table "recurring_actions"; the list columns are stored through Converters, so a change to
 * those JSON types must stay readable for rows already saved. schedulingType defaults to "weekly"
 * and specificDate to null, so a row built without them is weekly with no fixed date.
 */
@Entity(tableName = "recurring_actions")
@TypeConverters(Converters::class)
data class RecurringActionEntity(
    @PrimaryKey val id: String,
    val title: String,
    val category: String,
    val schedulingType: String = "weekly",
    val specificDate: String? = null,
    val templateId: String?,
    val isActive: Boolean,
    val daysOfWeek: List<Int>,
    val timeWindowStart: String,
    val timeWindowEnd: String,
    val completionType: String,
    val promptStyle: String,
    val snoozeOptions: List<Int>,
    val escalationEnabled: Boolean,
    val escalationSteps: List<EscalationStepJson>,
    val quickFormFields: List<QuickFormFieldJson>,
    val checklistItems: List<ChecklistItemJson>,
    val streakCount: Int,
    val weeklyCompletionRate: Float,
    val lastCompletedAt: Long?,
    val lastMissedAt: Long?,
    val adaptiveTimingEnabled: Boolean,
    val createdAt: Long,
    val updatedAt: Long
)
