package com.tordator.app.core.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on actionId and date allows at most one record per action per day; a second
 * insert for the same pair conflicts.
 */
@Entity(
    tableName = "completion_records",
    indices = [Index(value = ["actionId", "date"], unique = true)],
)
data class CompletionRecordEntity(
    @PrimaryKey val id: String,
    val actionId: String,
    val date: String,
    val status: String,
    val promptCount: Int,
    val completedAt: Long?,
    val snoozedCount: Int,
    val completionDurationSeconds: Int?,
    val usedShortFlow: Boolean,
    val payloadJson: String?,
)
