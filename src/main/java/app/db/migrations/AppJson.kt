/*
 * Shares one Json setup that skips input keys it doesn't know.
 */
package app.db.migrations

import kotlinx.serialization.json.Json

object AppJson {
    val json = Json { ignoreUnknownKeys = true }
}
