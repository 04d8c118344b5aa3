package suggest

import com.tordator.app.core.domain.model.AnalyticsEventType
import com.tordator.app.core.domain.model.LocalAnalyticsEvent
import p2.y
import u4.u_2

/**
 * Inserts one analytics event stamped with the current time; any Throwable from serializing or
 * inserting is caught and passed to y instead of propagating.
 */
private class LogEventContinuation(private val receiver: u_2, private val logger: AnalyticsEventLogger, private val type: AnalyticsEventType, private val actionId: String?, private val metadata: Map<String, String>) {
    suspend fun invoke() {
        try {
            logger.repository.insert(
                LocalAnalyticsEvent(
                    eventType = type,
                    actionId = actionId,
                    timestamp = System.currentTimeMillis(),
                    metadataJson = logger.serializeProperties(metadata),
                )
            )
        } catch (e: Throwable) {
            y(e)
        }
    }
}
