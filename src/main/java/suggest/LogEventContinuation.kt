package suggest

import com.tordator.app.core.domain.model.AnalyticsEventType
import com.tordator.app.core.domain.model.LocalAnalyticsEvent
import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Inserts one analytics event stamped with the current time; any Throwable from serializing or
 * inserting is caught and logged instead of propagating.
 */
internal class LogEventContinuation(private val receiver: CoroutineScope, private val logger: AnalyticsEventLogger, private val type: AnalyticsEventType, private val actionId: String?, private val metadata: Map<String, String>) {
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
            Log.w("AnalyticsEventLogger", e)
        }
    }
}
