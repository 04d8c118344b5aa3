package com.tordator.app.core.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows get increasing ids from Room when inserted with id 0, so callers never assign one.
 */
@Entity(tableName = "local_analytics_events")
data class LocalAnalyticsEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val eventType: String,
    val actionId: String?,
    val timestamp: Long,
    val metadataJson: String?,
)
