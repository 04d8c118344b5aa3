package feature.link

import com.tordator.app.core.domain.model.ReminderChannel
import app.device.Clock
import app.device.DeviceLabel
import app.device.HabitSync
import app.device.SyncState
import app.device.VersionReader
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sync.SyncLinkStatus

/**
 * Drives the device-link flows. This is the orchestration layer above [LinkStore] (persistence)
 * and [LinkApi] (network): it owns the screen-facing [LinkState] and one-shot [LinkAction] stream,
 * runs session load / bot linking / confirmation / revocation, and restores state after process
 * death.
 */
class DeviceLinker(
    private val api: LinkApi,
    private val store: LinkStore,
    private val deviceLabel: DeviceLabel,
    private val clock: Clock,
    private val notifier: AccountSync?,
    private val habitSync: HabitSync,
    private val syncState: SyncState,
    /** Reports the installed app version to the server. */
    private val versionReader: VersionReader,
) {
    private val _state = MutableStateFlow<LinkState>(Disconnected(false))
    internal val state: MutableStateFlow<LinkState> = _state

    /**
     * Extra buffer lets tryEmit succeed without a collector waiting, up to eight undelivered
     * events.
     */
    internal val events = MutableSharedFlow<LinkAction>(extraBufferCapacity = 8)
    internal val eventView: SharedFlow<LinkAction> = events.asSharedFlow()

    /**
     * Pending bot-linking request, held in memory only. Polling stops as soon as it is cleared or
     * replaced by another attempt.
     */
    internal var pendingLink: PendingLink? = null

    /** The access token issued by a successful link claim, held only while the user confirms the device. */
    internal var linkToken: String? = null

    /** The device the user is being asked to confirm, cleared on completion or cancellation. */
    internal var pendingDevice: LinkedAccount? = null

    /** Guards the check-and-reset at the start of linking so only one attempt enters `Starting`. */
    private val mutex = Mutex()

    /**
     * Reports the running build's version to the server for the stored session. No-op when there
     * is no stored session.
     */
    internal suspend fun reportVersion() {
        val token = store.loadToken() ?: return
        versionReader.report(token)
    }

    /**
     * Completes linking by confirming the server-issued [linkToken] still maps to the account the
     * user was asked to confirm. On success the device is stored and the screen moves to
     * [Connected]; on failure the linking attempt is aborted with an error.
     */
    internal suspend fun completePairing() {
        val token = linkToken ?: return
        val expected = pendingDevice ?: return
        // A network error does not revoke the token, since the server may never have seen the
        // request.
        when (val outcome = api.fetchMe(token)) {
            is ApiResponse.Success -> {
                val account = outcome.value as Account
                val web = LinkedAccount(account.userId, account.telegramId, account.firstName, account.username)
                // Only the telegramId is compared; other fields may differ and the fresh values
                // from the server are what get stored.
                if (account.telegramId != expected.telegramId) {
                    // The server returned a different account than the one being confirmed — refuse to link.
                    abortLink(LinkError.SERVER_REFUSED, clearRemote = true)
                } else if (!store.saveDevice(token, web)) {
                    // The local write failed, so no device is linked and the server token is revoked.
                    abortLink(LinkError.DEVICE_STORAGE, clearRemote = true)
                } else {
                    // In-memory fields are cleared only after saveDevice succeeds, so a failed
                    // write still has the token for revocation.
                    linkToken = null
                    pendingDevice = null
                    pendingLink = null
                    _state.value = Connected(web, check = LinkCheckPending)
                    // Let the reminder side see the new link.
                    notifier?.syncPreferences(token)
                }
            }
            is ApiResponse.Failure -> abortLink(LinkError.NETWORK, clearRemote = false)
            is Refused -> abortLink(LinkError.SERVER_REFUSED, clearRemote = true)
        }
    }

    /**
     * Starts bot linking: resets any unfinished attempt under [mutex], calls `/api/link/start`,
     * opens Telegram via [OpenTelegram] and then polls for the claim; on failure sets
     * `Failed`.
     */
    internal suspend fun startLinking() {
        // The lock covers only the check-and-reset; the network call and polling run outside it so
        // a long poll does not block other callers.
        mutex.withLock {
            // At most one link start in flight.
            if (_state.value is Starting) return
            // Drop any unfinished attempt (and its secret) before starting a new one.
            pendingLink = null
            linkToken = null
            pendingDevice = null
            _state.value = Starting()
        }
        val deviceId = store.loadDeviceId()
        val start = when (val outcome = api.startLink(deviceLabel.current(), deviceId)) {
            is ApiResponse.Success -> outcome.value as LinkStartResponse
            is ApiResponse.Failure -> {
                setError(LinkError.NETWORK)
                return
            }
            else -> {
                setError(LinkError.SERVER_REFUSED)
                return
            }
        }
        // The bot name and code are validated before the Telegram link is built.
        val telegramUrl = officialTelegramLink(start.code)
            ?: run {
                setError(LinkError.SERVER_REFUSED)
                return
            }
        // Fall back to a ten-minute deadline when the server's expiry cannot be parsed.
        val expiresAtMs = runCatching { Instant.parse(start.expiresAt).toEpochMilli() }
            .getOrElse { clock.nowMillis() + 600_000L }
        pendingLink = PendingLink(
            expiresAtMs = expiresAtMs,
            code = start.code,
            claimSecret = start.claimSecret,
            pollIntervalMs = 1000L * start.pollIntervalSec.coerceIn(2, 60),
            url = telegramUrl,
        )
        // Starting is set again with the check value, so the screen can show it before Telegram
        // opens.
        _state.value = Starting(checkValue = start.checkValue)
        // tryEmit never suspends; with eight buffered slots an event is dropped if the buffer is
        // full and there is no subscriber to take it.
        events.tryEmit(OpenTelegram(telegramUrl))
        pollLinkClaim()
    }

    /** Builds the Telegram bot start link for [code], or `null` if the bot name or code fails validation. */
    private fun officialTelegramLink(code: String): String? {
        // The fixed bot name is checked against the same pattern as the code, so both parts of the
        // URL pass validation before use.
        if (!TelegramLinkConfig.BOT_USERNAME_PATTERN.matches("example_link_bot") ||
            !TelegramLinkConfig.CODE_PATTERN.matches(code)
        ) {
            return null
        }
        val startParameter = "link_$code"
        // The prefixed parameter is validated as a whole, since it may exceed limits the bare code
        // pattern does not cover.
        return if (TelegramLinkConfig.START_PARAMETER_PATTERN.matches(startParameter)) {
            "https://t.me/example_link_bot?start=$startParameter"
        } else {
            null
        }
    }

    /** Records a terminal linking error, dropping the in-flight attempt. */
    private fun setError(error: LinkError) {
        pendingLink = null
        _state.value = Failed(error)
    }

    /**
     * Ends an in-flight confirmation with [error]. When [clearRemote] is set, the never-persisted
     * server token is revoked first (best-effort).
     */
    private suspend fun abortLink(error: LinkError, clearRemote: Boolean) {
        // Token is read before the fields are cleared so it can still be revoked afterwards.
        val token = linkToken
        linkToken = null
        pendingDevice = null
        pendingLink = null
        // The revoke result is ignored here; the error state is set either way.
        if (clearRemote && token != null) isLinkedOnServer(token)
        setError(error)
    }

    /**
     * Clears the stored session: local link metadata is wiped after the old token is read, the
     * in-memory linking state is reset, and the old token is then revoked on the server. If the
     * revoke cannot be confirmed, the state reports `Disconnected(remoteCheckUnknown = true)`.
     */
    internal suspend fun loadSession() {
        // Token must be read before clearLinkData wipes it, otherwise it could not be revoked.
        val storedToken = store.loadToken()
        // Wipe local link data; the old token was read above.
        store.clearLinkData()
        syncState.releaseCleared()
        // Clear any in-flight linking state (token / pending device / pending link code).
        pendingLink = null
        linkToken = null
        pendingDevice = null
        // Disconnected is shown before the revoke call, so the screen does not wait on the
        // network.
        _state.value = Disconnected(false)
        if (storedToken == null) return
        if (!isLinkedOnServer(storedToken)) {
            _state.value = Disconnected(true)
        }
    }

    /** Fast-path availability: whether a device is stored, without any network call. */
    internal suspend fun hasStoredDevice(): Boolean = store.loadToken() != null

    /**
     * Polls `/api/link/claim` while [pendingLink] is still this attempt, waiting the server-provided
     * interval before each request. Gives up with [LinkError.TIMED_OUT] after 150 polls or once the
     * server's deadline has passed, and with [LinkError.NETWORK] after three consecutive network
     * errors. A `pending` answer resets the network-error streak; HTTP 429 keeps polling.
     */
    private suspend fun pollLinkClaim() {
        val pending = pendingLink ?: return
        var attempts = 0
        var transientErrors = 0
        while (true) {
            // Identity check, not equality: another attempt or a clear replaces or nulls
            // pendingLink, which ends this loop without touching state.
            if (pendingLink !== pending) return
            // Hard cap of 150 claim requests; at the 2–60 s interval range that is between five
            // minutes and two and a half hours of polling, whichever limit comes first.
            if (attempts >= 150) break
            // Checked before sleeping, so a deadline already passed ends the loop without one more
            // request.
            if (clock.nowMillis() >= pending.expiresAtMs) break
            delay(pending.pollIntervalMs)
            // Checked again after the delay, because cancellation or a restart can happen while
            // this coroutine sleeps; without it a stale attempt could overwrite the newer state.
            if (pendingLink !== pending) return
            attempts++
            when (val outcome = api.claimLink(pending.code, pending.claimSecret)) {
                is ApiResponse.Success -> when ((outcome.value as LinkClaimResponse).status) {
                    "expired" -> {
                        setError(LinkError.TIMED_OUT)
                        return
                    }
                    "linked" -> {
                        val body = outcome.value as LinkClaimResponse
                        val token = body.token
                        val account = body.account
                        if (token.isNullOrBlank() || account == null) {
                            setError(LinkError.SERVER_REFUSED)
                        } else {
                            linkToken = token
                            val web = LinkedAccount(account.userId, account.telegramId, account.firstName, account.username)
                            pendingDevice = web
                            // The user must explicitly confirm the server-resolved account before the
                            // credential becomes Linked.
                            _state.value = ConfirmAccount(web)
                        }
                        return
                    }
                    "pending" -> transientErrors = 0
                    else -> {
                        setError(LinkError.SERVER_REFUSED)
                        return
                    }
                }
                is ApiResponse.Failure -> {
                    transientErrors++
                    if (transientErrors >= 3) {
                        setError(LinkError.NETWORK)
                        return
                    }
                }
                is Refused -> if (outcome.status != 429) {
                    setError(LinkError.SERVER_REFUSED)
                    return
                }
            }
        }
        // Reached only via the attempt cap or the deadline.
        setError(LinkError.TIMED_OUT)
    }

    /**
     * Sets the notification channel of the currently linked account and returns the notifier's
     * result. Returns `false` without a stored token or without a notifier.
     */
    internal suspend fun updateReminderChannel(channel: ReminderChannel): Boolean {
        val token = store.loadToken() ?: return false
        val syncNotifier = notifier ?: return false
        return syncNotifier.setNotifyChannel(token, channel)
    }

    /**
     * Cancels an unfinished link confirmation: clears the pending state (which also stops an open
     * poll) and revokes the never-persisted token, reporting `Disconnected(remoteCheckUnknown = true)`
     * if the revoke cannot be confirmed.
     */
    internal suspend fun clearPendingLink() {
        // Captured before the fields are cleared; a null token means no claim succeeded and
        // nothing needs revoking.
        val token = linkToken
        linkToken = null
        pendingDevice = null
        pendingLink = null
        _state.value = Disconnected(false)
        if (token == null) return
        if (!isLinkedOnServer(token)) {
            _state.value = Disconnected(true)
        }
    }

    /**
     * Restores the stored device at app start: a stored device and token put the app into
     * [Connected] with a pending check; otherwise the state stays disconnected.
     */
    internal suspend fun restoreAccount() {
        // Only a Disconnected state is overwritten, so a restore arriving late does not clobber an
        // attempt in progress.
        if (_state.value !is Disconnected) return // linking is already in progress
        val web = store.loadPendingDevice()
        val token = store.loadToken()
        _state.value = if (web != null && token != null) {
            Connected(web, check = LinkCheckPending)
        } else {
            Disconnected(false)
        }
    }

    /**
     * Revokes [token] on the server, trying up to three times with the delays in
     * [REVOKE_AUTH_RETRY_DELAYS_MS]. Returns `true` once the server accepts the request or answers
     * HTTP 401 (the token is no longer valid), `false` if neither happens.
     */
    private suspend fun isLinkedOnServer(token: String): Boolean {
        // The first entry is 0 and is skipped by the index check, so waits are 1 s then 3 s, about
        // 4 s in all before giving up.
        REVOKE_AUTH_RETRY_DELAYS_MS.forEachIndexed { index, delayMs ->
            if (index > 0) delay(delayMs)
            when (val outcome = api.revokeSelf(token)) {
                is ApiResponse.Success -> return true
                is Refused -> if (outcome.status == 401) return true
                is ApiResponse.Failure -> {}
            }
        }
        return false
    }

    /** Records a check error on the linked state while keeping the linked account. */
    private fun markError(error: LinkError) {
        // Ignored when not Linked, so a check failure never invents a linked state.
        val linked = _state.value as? Connected ?: return
        _state.value = linked.withCheck(Unreachable(error))
    }

    /**
     * The reminder settings screen's sync status; [SyncLinkStatus.UNLINKED] without a stored token.
     */
    internal suspend fun getLinkStatus(): SyncLinkStatus {
        val token = store.loadToken() ?: return SyncLinkStatus.UNLINKED
        return habitSync.linkStatus(token)
    }

    /**
     * Confirms with the server that the stored token still maps to a linked device.
     *
     * - HTTP 200 → the fresh device is stored and shown as [Connected] with a confirmed check.
     * - HTTP 401 → local link data is cleared and the state becomes [Disconnected].
     * - Other responses / transport errors → a notice is posted and the check is marked as failed
     *   while the linked account is kept.
     */
    internal suspend fun checkLinkedDevice() {
        val token = store.loadToken()
        if (token == null) {
            _state.value = Disconnected(false)
            return
        }
        // Mark the in-flight check without changing the displayed account.
        (_state.value as? Connected)?.let { _state.value = it.withCheck(LinkCheckRunning) }
        when (val outcome = api.fetchMe(token)) {
            is ApiResponse.Success -> {
                val account = outcome.value as Account
                val web = LinkedAccount(account.userId, account.telegramId, account.firstName, account.username)
                // The save result is not checked here, so the state becomes Linked even if the
                // write fails.
                store.saveDevice(token, web)
                _state.value = Connected(web, check = Confirmed(clock.nowMillis()))
                notifier?.syncPreferences(token)
            }
            is Refused -> if (outcome.status == 401) {
                // Only 401 drops the link; other refusals keep the account and just mark the check
                // as failed.
                store.clearLinkData()
                _state.value = Disconnected(false)
            } else {
                events.tryEmit(Notice(LinkError.SERVER_REFUSED))
                markError(LinkError.SERVER_REFUSED)
            }
            is ApiResponse.Failure -> {
                events.tryEmit(Notice(LinkError.NETWORK))
                markError(LinkError.NETWORK)
            }
        }
    }

    private companion object {
        val REVOKE_AUTH_RETRY_DELAYS_MS = longArrayOf(0, 1_000, 3_000)
    }
}
