/*
 * Lazy defers building AccountSync until the first apply. Each apply passes the account's locale
 * and notification channel to syncDevice.
 */
package app.device

import app.sync2.WireAccount
import dagger.Lazy
import feature.link.AccountSync

/** Applies the account settings a sync returns (reminder channel, locale) on this device. */
class PreferenceGate(private val accountSync: Lazy<AccountSync>) {
    suspend fun apply(account: WireAccount) {
        accountSync.get().syncDevice(account.locale, account.notifyChannel)
    }
}
