/*
 * Chooses which side's locale wins after linking, from the account locale, the device locale and
 * the server's supported list.
 */
package localepolicy

import feature.link.AdoptAccount
import feature.link.LinkAction
import feature.link.PushDevice

/**
 * Which way a locale goes after linking: the device adopts the account's locale when the account
 * has one that differs from the device's; the device's locale is pushed to the account when the
 * account has none and the server supports it (an empty [supported] list supports any); else null.
 */
fun memberLocaleLinkDecision(accountLocale: String?, deviceLocale: String?, supported: List<String>): LinkAction? = when {
    // An account locale always wins, and the supported list is not checked on this branch. Equal
    // locales give null because nothing needs to change.
    accountLocale != null -> if (accountLocale != deviceLocale) AdoptAccount(accountLocale) else null
    // With supported ["en", "de"], a device locale "fr" falls through to null. An empty list
    // accepts it.
    deviceLocale != null && (supported.isEmpty() || deviceLocale in supported) -> PushDevice(deviceLocale)
    else -> null
}
