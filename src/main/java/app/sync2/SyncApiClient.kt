package app.sync2

import app.api.HttpEmpty
import app.api.HttpFailure
import app.api.Ok
import com.tordator.app.core.http.HttpClient
import feature.link.LinkResult
import feature.link.Linked
import feature.link.Refused
import feature.link.Unlinked
import kotlinx.serialization.json.Json

/**
 * HTTP 401 maps to Unlinked for both calls, while other failures become Refused carrying the
 * status (-1 when there is no answer).
 */
class SyncApiClient(private val httpClient: HttpClient) {

    /**
     * Unknown keys in the JSON body are skipped, so added server fields don't fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** POSTs the configured actions and deletions, authenticated by the device token. */
    suspend fun sync(token: String, body: SyncRequestBody): LinkResult =
        when (val response = httpClient.request(
            "/api/device/sync",
            "POST",
            json.encodeToString(SyncRequestBody.serializer(), body),
            mapOf("x-tordator-device-token" to token),
        )) {
            is Ok -> runCatching {
                // A 2xx whose body fails to decode becomes Refused with the HTTP code, not an
                // exception thrown to the caller.
                Linked(json.decodeFromString(SyncResponseBody.serializer(), response.body))
            }.getOrElse { Refused(response.status) }
            is HttpFailure -> if (response.status == 401) Unlinked else Refused(response.status)
            HttpEmpty -> Refused(-1)
        }

    /** GETs the server's version, authenticated by the device token. */
    suspend fun fetchVersion(token: String): LinkResult =
        when (val response = httpClient.request(
            "/api/version",
            "GET",
            null,
            mapOf("x-tordator-device-token" to token),
        )) {
            is Ok -> runCatching {
                // Only the version field of the decoded body is returned; the remaining fields are
                // dropped.
                Linked(json.decodeFromString(WireVersion.serializer(), response.body).v)
            }.getOrElse { Refused(response.status) }
            is HttpFailure -> if (response.status == 401) Unlinked else Refused(response.status)
            HttpEmpty -> Refused(-1)
        }
}
