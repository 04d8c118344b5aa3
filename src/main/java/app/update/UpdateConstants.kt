/*
 * Shared update limits: the check interval, version and digest formats, and a lenient JSON parser.
 */
package app.update

import kotlinx.serialization.json.Json

object UpdateConstants {
    /**
     * Six hours, which is 21,600,000 ms.
     */
    const val AUTO_CHECK_INTERVAL_MS = 6 * 60 * 60 * 1000L
    val versionPattern = Regex("^(?:0|[1-9]\\d{0,3})\\.(?:0|[1-9]\\d{0,3})\\.(?:0|[1-9]\\d{0,3})$")
    val sha256Pattern = Regex("^[0-9a-f]{64}$")
    val json = Json { ignoreUnknownKeys = true }
}
