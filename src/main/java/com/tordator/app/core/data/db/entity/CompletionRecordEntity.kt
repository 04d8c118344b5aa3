package com.tordator.app.core.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on action_id and date allows at most one record per action per day; a second
 * insert for the same pair conflicts.
 */
@Entity(
    tableName = "completion_records",
    indices = [Index(value = ["action_id", "date"], unique = true)],
)
data class CompletionRecordEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "action_id")
    val actionId: String,
    val date: String,
    val status: String,
    @ColumnInfo(name = "prompt_count")
    val promptCount: Int,
    @ColumnInfo(name = "completed_at")
    val completedAt: Long?,
    @ColumnInfo(name = "snoozed_count")
    val snoozedCount: Int,
    @ColumnInfo(name = "completion_duration_seconds")
    val completionDurationSeconds: Int?,
    @ColumnInfo(name = "used_short_flow")
    val usedShortFlow: Boolean,
    @ColumnInfo(name = "payload_json")
    val payloadJson: String?,
)
