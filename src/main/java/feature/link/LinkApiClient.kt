package feature.link

import com.tordator.app.core.domain.model.ReminderChannel
import app.api.HttpEmpty
import app.api.HttpFailure
import app.api.Ok
import com.tordator.app.core.http.HttpClient
import kotlinx.serialization.json.Json

/** [LinkApi] backed by [HttpClient]. */
class LinkApiClient(private val httpClient: HttpClient) : LinkApi {

    /**
     * Shared tolerant decoder, so replies with extra fields still decode.
     */
    private val json: Json = defaultJson

    /**
     * An Ok (2xx) body is decoded like a reply; an undecodable body becomes Refused(-1)
     * rather than an exception.
     */
    override suspend fun fetchMe(token: String): ApiResponse =
        when (val r = httpClient.request(ME, "GET", null, mapOf(DEVICE_AUTH_HEADER to token))) {
            is Ok -> parseResult(r.body) { json.decodeFromString(Account.serializer(), it) }
            is HttpFailure -> Refused(r.status)
            // An empty reply maps to Failure, kept apart from Refused so callers can tell no
            // answer from a refusal.
            HttpEmpty -> ApiResponse.Failure
        }

    /**
     * Same mapping as fetchMe, decoding into AccountPreferences.
     */
    override suspend fun fetchPreferences(token: String): ApiResponse = when (val r = httpClient.request(
        ME_PREFERENCES, "GET", null, mapOf(DEVICE_AUTH_HEADER to token))) {
        is Ok -> parseResult(r.body) { json.decodeFromString(AccountPreferences.serializer(), it) }
        is HttpFailure -> Refused(r.status)
        HttpEmpty -> ApiResponse.Failure
    }

    /** Writes the reminder channel to the server (`PUT /api/me/notify-channel`). */
    override suspend fun putNotifyChannel(token: String, channel: ReminderChannel): ApiResponse =
        putRequest(
            ME_NOTIFY_CHANNEL,
            json.encodeToString(NotifyChannelRequest.serializer(), NotifyChannelRequest(channel.key)),
            token,
        ) { json.decodeFromString(NotifyChannelResponse.serializer(), it) }

    /**
     * Sends the given locale string unchanged as the body of a PUT carrying the device credential.
     */
    override suspend fun putLocale(token: String, stored: String): ApiResponse =
        putRequest(ME_LOCALE, json.encodeToString(LocaleRequest.serializer(), LocaleRequest(stored)), token) {
            json.decodeFromString(LocaleResponse.serializer(), it)
        }

    /**
     * The body is an empty JSON object rather than null, so the POST always carries a body.
     */
    override suspend fun revokeSelf(token: String): ApiResponse =
        when (val r = httpClient.request(
            REVOKE_SELF,
            "POST",
            "{}",
            mapOf(DEVICE_AUTH_HEADER to token),
        )) {
            is Ok -> parseResult(r.body) { json.decodeFromString(RevokeResponse.serializer(), it) }
            is HttpFailure -> Refused(r.status)
            HttpEmpty -> ApiResponse.Failure
        }

    /** Starts a bot link for this device (`POST /api/link/start`). */
    override suspend fun startLink(deviceLabel: String, deviceId: String): ApiResponse =
        postRequest(LINK_START, json.encodeToString(LinkStartRequest.serializer(), LinkStartRequest(deviceId, deviceLabel))) {
            json.decodeFromString(LinkStartResponse.serializer(), it)
        }

    /** Asks whether the code has been confirmed in Telegram (`POST /api/link/claim`). */
    override suspend fun claimLink(code: String, claimSecret: String): ApiResponse =
        postRequest(LINK_CLAIM, json.encodeToString(LinkClaimRequest.serializer(), LinkClaimRequest(code, claimSecret))) {
            json.decodeFromString(LinkClaimResponse.serializer(), it)
        }

    /** Sends a `POST` without the device credential and decodes the reply body with [decode]. */
    suspend fun <T> postRequest(
        path: String,
        body: String,
        decode: (String) -> T,
    ): ApiResponse = when (val r = httpClient.request(path, "POST", body, emptyMap())) {
        is Ok -> parseResult(r.body, decode)
        is HttpFailure -> Refused(r.status)
        HttpEmpty -> ApiResponse.Failure
    }

    /** Same, but for a `PUT` carrying the device credential. */
    suspend fun <T> putRequest(
        path: String,
        body: String,
        token: String,
        decode: (String) -> T,
    ): ApiResponse = when (val r = httpClient.request(path, "PUT", body, mapOf(DEVICE_AUTH_HEADER to token))) {
        is Ok -> parseResult(r.body, decode)
        is HttpFailure -> Refused(r.status)
        HttpEmpty -> ApiResponse.Failure
    }

    /**
     * Decodes a response body to [ApiResponse.Success], or to [ApiResponse.Refused] with code -1 when
     * it cannot be decoded; never throws.
     */
    fun <T> parseResult(body: String, decode: (String) -> T): ApiResponse =
        runCatching { decode(body) }.fold({ ApiResponse.Success(it) }) { Refused(-1) }

    /**
     * Paths are relative; the HttpClient resolves them against its base.
     */
    internal companion object {
        const val LINK_START = "/api/link/start"
        const val LINK_CLAIM = "/api/link/claim"
        const val ME = "/api/device/me"
        const val REVOKE_SELF = "/api/device/revoke-self"
        const val ME_PREFERENCES = "/api/me/preferences"
        const val ME_NOTIFY_CHANNEL = "/api/me/notify-channel"
        const val ME_LOCALE = "/api/me/locale"
        /**
         * Every call that needs the device credential sends the token under this header;
         * postRequest sends no headers.
         */
        const val DEVICE_AUTH_HEADER = "x-tordator-device-token"

        // Tolerant decoding: unknown fields in a reply are ignored.
        val defaultJson: Json = Json { ignoreUnknownKeys = true }
    }
}
