/*
 * Persists link data in LinkStorage's shared preferences: a device id made once and kept even
 * after unlinking, plus the token and linked account. The token's key includes the StateHolder's
 * current version, so loadToken cannot find a token saved under another version. saveDevice writes
 * all fields in one synchronous commit and calls onLinkedChanged(true) only if it succeeded;
 * clearLinkData always calls onLinkedChanged(false).
 */
package feature.link

import app.device.LinkStorage
import java.util.UUID

/**
 * Keeps the link on this device: the device id sent with a link start, and the token and account
 * of a confirmed link. [onLinkedChanged] is told when a link is saved (true) or cleared (false).
 */
class LinkStore(
    private val storage: LinkStorage,
    private val cipher: StateHolder,
    private val onLinkedChanged: suspend (Boolean) -> Unit,
) {
    /** The token entry is named by the key store's version. */
    private val tokenKey: String
        get() = "token_v${cipher.state.version}"

    fun loadToken(): String? = storage.prefs.getString(tokenKey, null)

    /** This device's id, made once and kept. */
    fun loadDeviceId(): String =
        storage.prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { storage.prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    /** Stores the token and account; false when the write fails. */
    suspend fun saveDevice(token: String, device: LinkedAccount): Boolean {
        // commit, not apply, so the Boolean says whether the write reached storage; a null
        // firstName or username, put with putString, removes that key.
        val saved = storage.prefs.edit()
            .putString(tokenKey, token)
            .putString(KEY_USER_ID, device.userId)
            .putString(KEY_TELEGRAM_ID, device.telegramId)
            .putString(KEY_FIRST_NAME, device.firstName)
            .putString(KEY_USERNAME, device.username)
            .commit()
        if (saved) onLinkedChanged(true)
        return saved
    }

    /** Removes the token and account; the device id stays. */
    suspend fun clearLinkData() {
        storage.prefs.edit()
            .remove(tokenKey)
            .remove(KEY_USER_ID)
            .remove(KEY_TELEGRAM_ID)
            .remove(KEY_FIRST_NAME)
            .remove(KEY_USERNAME)
            .commit()
        onLinkedChanged(false)
    }

    /** The stored account, or null when none is stored. */
    fun loadPendingDevice(): LinkedAccount? {
        val prefs = storage.prefs
        // userId and telegramId are both required; if either is absent no account is returned,
        // while the name fields may be null.
        val userId = prefs.getString(KEY_USER_ID, null) ?: return null
        val telegramId = prefs.getString(KEY_TELEGRAM_ID, null) ?: return null
        return LinkedAccount(userId, telegramId, prefs.getString(KEY_FIRST_NAME, null), prefs.getString(KEY_USERNAME, null))
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_TELEGRAM_ID = "telegram_id"
        const val KEY_FIRST_NAME = "first_name"
        const val KEY_USERNAME = "username"
    }
}
