package com.tordator.app.core.domain.model

/**
 * An analytics event kept on the device; id 0 lets the database assign one, as in
 * LocalAnalyticsEventEntity.
 */
data class LocalAnalyticsEvent(
    val id: Long = 0L,
    val eventType: AnalyticsEventType,
    val actionId: String?,
    val timestamp: Long,
    val metadataJson: String?
)
