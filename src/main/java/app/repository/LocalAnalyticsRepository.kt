/*
 * Copies a domain analytics event field by field into its database entity and hands it to the DAO.
 */
package app.repository

import com.tordator.app.core.data.db.dao.LocalAnalyticsEventDao
import com.tordator.app.core.data.db.entity.LocalAnalyticsEventEntity
import com.tordator.app.core.domain.model.LocalAnalyticsEvent

/**
 * Stores analytics events in local_analytics_events; the event type is stored by its enum name.
 */
public class LocalAnalyticsRepository(private val dao: LocalAnalyticsEventDao) {
    /**
     * Suspends until the DAO insert returns.
     */
    suspend fun insert(event: LocalAnalyticsEvent) {
        // Renaming an event type constant changes the string stored for new rows.
        this.dao.insert(
            LocalAnalyticsEventEntity(
                id = event.id,
                eventType = event.eventType.name,
                actionId = event.actionId,
                timestamp = event.timestamp,
                metadataJson = event.metadataJson,
            )
        )
    }
}
