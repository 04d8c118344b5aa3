package suggest

import app.repository.LocalAnalyticsRepository
import com.tordator.app.core.domain.model.AnalyticsEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

/**
 * Stores analytics events locally through the repository.
 */
class AnalyticsEventLogger(
    val repository: LocalAnalyticsRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Logs one event in the background; the caller does not wait for the insert. */
    operator fun invoke(type: AnalyticsEventType, actionId: String?, metadata: Map<String, String>) {
        scope.launch { LogEventContinuation(this, this@AnalyticsEventLogger, type, actionId, metadata).invoke() }
    }

    /** Serialize string map as a JSON object of strings. */
    internal fun serializeProperties(props: Map<String, String>): String {
        val sb = StringBuilder("{")
        props.entries.forEachIndexed { index, (key, value) ->
            if (index > 0) sb.append(",")
            // JsonPrimitive quotes and escapes the text, control characters included.
            sb.append("${JsonPrimitive(key)}:${JsonPrimitive(value)}")
        }
        sb.append("}")
        return sb.toString()
    }
}
