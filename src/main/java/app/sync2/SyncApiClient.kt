package app.sync2

import feature.link.LinkResult
import feature.link.Linked
import feature.link.Refused
import feature.link.Unlinked
import kotlinx.serialization.json.Json

/**
 * Unauthorized maps to Unlinked for both calls, while other failures become Refused carrying the
 * failure signal.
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
            is HttpResponse.Ok -> runCatching {
                // A 2xx whose body fails to decode becomes Refused with the HTTP code, not an
                // exception thrown to the caller.
                Linked(json.decodeFromString(SyncResponseBody.serializer(), response.body))
            }.getOrElse { Refused(response.code) }
            is HttpResponse.Unauthorized -> Unlinked
            is HttpResponse.Failure -> Refused(response.signal)
        }

    /** GETs the server's version, authenticated by the device token. */
    suspend fun fetchVersion(token: String): LinkResult =
        when (val response = httpClient.request(
            "/api/version",
            "GET",
            null,
            mapOf("x-tordator-device-token" to token),
        )) {
            is HttpResponse.Ok -> runCatching {
                // Only the version field of the decoded body is returned; the remaining fields are
                // dropped.
                Linked(json.decodeFromString(WireVersion.serializer(), response.body).version)
            }.getOrElse { Refused(response.code) }
            is HttpResponse.Unauthorized -> Unlinked
            is HttpResponse.Failure -> Refused(response.signal)
        }
}
