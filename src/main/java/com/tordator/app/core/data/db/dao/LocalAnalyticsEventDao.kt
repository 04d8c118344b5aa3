/*
 * Room access to local_analytics_events that only inserts one event row; this interface never
 * reads rows back.
 */
package com.tordator.app.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import com.tordator.app.core.data.db.entity.LocalAnalyticsEventEntity

/**
 * Room DAO for local_analytics_events; implemented by app.analytics.AnalyticsDaoHolder.
 */
@Dao
interface LocalAnalyticsEventDao {
    @Insert
    suspend fun insert(event: LocalAnalyticsEventEntity)
}
