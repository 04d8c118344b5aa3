/*
 * Runs every request on the injected dispatcher, so httpRequest with this client's base URL runs
 * there rather than on the caller's thread.
 */
package com.tordator.app.core.http

import app.api.HttpResponse
import app.api.httpRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The one HTTP client all API clients share; request paths are resolved against [baseUrl]. */
class HttpClient(
    private val dispatcher: CoroutineDispatcher,
    private val baseUrl: String = BASE_URL,
) {
    suspend fun request(
        path: String,
        method: String,
        body: String?,
        headers: Map<String, String>,
    ): HttpResponse = withContext(dispatcher) { httpRequest(baseUrl, path, method, body, headers) }

    /**
     * The default baseUrl comes from BASE_URL, so setting the property after the companion loads
     * reaches no client, new or old; pass baseUrl to use another server.
     */
    companion object {
        /** The server's base URL, read once: system property `tordator.api.base`, else the app's server. */
        @JvmField
        val BASE_URL: String = System.getProperty("tordator.api.base") ?: "https://api.habits.example"
    }
}
