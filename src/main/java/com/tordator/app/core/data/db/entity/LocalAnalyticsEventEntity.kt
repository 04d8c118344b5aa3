/*
 * Room table of local analytics events: each row stores an event type, optional action id,
 * timestamp and optional JSON metadata.
 */
package com.tordator.app.core.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0L, which Room treats as unset and replaces with a generated key on insert.
 */
@Entity(tableName = "local_analytics_events")
data class LocalAnalyticsEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "event_type")
    val eventType: String,
    @ColumnInfo(name = "action_id")
    val actionId: String?,
    val timestamp: Long,
    @ColumnInfo(name = "metadata_json")
    val metadataJson: String?,
)
