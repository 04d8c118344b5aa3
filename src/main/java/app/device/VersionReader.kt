/*
 * Passes the token to SyncApiClient.fetchVersion and returns its LinkResult unchanged.
 */
package app.device

import app.sync2.SyncApiClient
import feature.link.LinkResult

/** Asks the server's version for the linked device (`GET /api/version`). */
class VersionReader(private val api: SyncApiClient) {
    suspend fun report(token: String): LinkResult = api.fetchVersion(token)
}
