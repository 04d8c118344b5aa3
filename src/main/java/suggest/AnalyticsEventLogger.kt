package suggest

import data.AnalyticsRepository
import r4.x
import u4.w_2

/**
 * Stores analytics events locally through the repository.
 */
internal class AnalyticsEventLogger(
    val repository: AnalyticsRepository,
) {
    private val scope = w_2.a(w_2.c() + B4.d_2.t)

    /** Serialize string map as JSON, escaping backslashes and quotes. */
    internal fun serializeProperties(props: Map<String, String>): String {
        val sb = StringBuilder("{")
        props.entries.forEachIndexed { index, (key, value) ->
            if (index > 0) sb.append(",")
            // Backslashes are escaped before quotes; the reverse order would double the
            // backslashes added for quotes. Other control characters are left as they are.
            val escapedKey = key.x("\\", "\\\\").x("\"", "\\\"")
            val escapedValue = value.x("\\", "\\\\").x("\"", "\\\"")
            sb.append("\"$escapedKey\":\"$escapedValue\"")
        }
        sb.append("}")
        return sb.toString()
    }
}
