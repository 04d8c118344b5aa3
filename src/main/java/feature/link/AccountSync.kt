package feature.link

import com.tordator.app.core.domain.model.ReminderChannel
import app.data.prefs.ChannelStore
import app.data.prefs.LocaleApplier
import app.data.prefs.LocaleReader
import app.device.HabitSync
import localepolicy.memberLocaleLinkDecision

/**
 * Syncs the account's reminder channel, locale and habits between the server and this device.
 */
class AccountSync(
    private val api: LinkApi,
    private val channelStore: ChannelStore,
    private val localeReader: LocaleReader,
    private val localeApplier: LocaleApplier,
    private val habitSync: HabitSync,
) {
    /**
     * Stores the reminder channel given by [channelKey] on the device, then applies [locale] to the
     * app when the locale decision says the device should adopt it.
     */
    suspend fun syncDevice(
        locale: String?,
        channelKey: String?,
    ) {
        // A null key leaves the stored channel untouched instead of resetting it.
        if (channelKey != null) channelStore.set(ReminderChannel.fromKey(channelKey))

        // Null when the device reports no locale; the decision then works from the account locale
        // alone.
        val deviceLocale = localeReader.current()?.toLanguageTag()
        // No supported list is passed here, so this call is only used to choose whether the device
        // adopts the account locale.
        when (val link = memberLocaleLinkDecision(locale, deviceLocale, emptyList())) {
            is AdoptAccount -> localeApplier.set(link.tag)
            else -> Unit
        }
    }

    /**
     * Writes the reminder channel to the server (`PUT /api/me/notify-channel`). Returns `true` when
     * the server accepted it.
     */
    suspend fun setNotifyChannel(token: String, channel: ReminderChannel): Boolean {
        return api.putNotifyChannel(token, channel) is ApiResponse.Success
    }

    /**
     * Fetches the account preferences and, only when that succeeds, applies them to the device,
     * pushes the locale to the server when the decision asks for it, and then syncs habits.
     */
    suspend fun syncPreferences(token: String) {
        val result = api.fetchPreferences(token)
        // Any failed or refused fetch stops the whole sync, so habits are not synced either.
        if (result !is ApiResponse.Success) return
        // Unchecked cast: fetchPreferences decodes into AccountPreferences on success.
        val p = result.value as AccountPreferences
        // Read before syncDevice, which may change the device locale, so the push decision sees
        // the locale as it was.
        val deviceLangTag = localeReader.current()?.toLanguageTag()
        syncDevice(p.locale, p.notifyChannel)
        when (val link = memberLocaleLinkDecision(p.locale, deviceLangTag, p.supportedLocales)) {
            is PushDevice -> {
                // The reply is not checked; a later sync sends it again.
                api.putLocale(token, link.tag)
            }
            else -> Unit
        }
        // Runs after the locale push regardless of whether that push was accepted.
        habitSync.sync(token)
    }

}
