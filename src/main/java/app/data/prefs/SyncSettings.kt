/*
 * Reads and writes app settings in the shared preferences DataStore. The PreferenceFlow fields
 * observe its data flow for UI use. The suspend getters take a one-time snapshot with first() and
 * fill in a default when a key is missing. The setters write through edit, which makes the data
 * flow emit again, so the flows above pick up each change. The adaptive-suppression entries have
 * no typed key and are built per item at read time.
 */
package app.data.prefs

import android.content.Context

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

import com.tordator.app.core.domain.model.ReminderChannel

import app.data.flow.PreferenceFlow
import app.theme.ThemeMode

import kotlinx.coroutines.flow.first

class SyncSettings(
    val context: Context,
) {
    /**
     * Every flow here wraps the same data flow, so an edit made by any setter reaches all of them.
     */
    val onboardingCompleted = PreferenceFlow<Boolean>(context.dataStore.data, 5)
    val actionCount = PreferenceFlow<Int>(context.dataStore.data, 6)

    val promptStyle = PreferenceFlow<String>(context.dataStore.data, 7)

    val reminderChannel = PreferenceFlow<ReminderChannel>(context.dataStore.data, 8)
    val themeMode = PreferenceFlow<ThemeMode>(context.dataStore.data, 9)

    /**
     * Snapshot read of whether a given item is currently suppressed by adaptive mode.
     */
    suspend fun isWindowAdjustmentDisabled(key: String): Boolean {
        // The key is built from the item name, so each item has its own entry: for "alarm" the key
        // is "adaptive_suppressed_alarm".
        val prefKey = longPreferencesKey("adaptive_suppressed_$key")
        // The stored value is a deadline in epoch milliseconds, and a missing entry reads as 0, so
        // an item that was never set is never suppressed.
        val until = context.dataStore.data.first()[prefKey] ?: 0L
        // The check is strict: with until = 1000, a clock at 999 returns true and a clock at 1000
        // returns false.
        return System.currentTimeMillis() < until
    }

    suspend fun getLastValue(): Any? {
        return context.dataStore.data.first()[PreferenceKeys.telegramLinked]
    }

    suspend fun getReminderChannel(): ReminderChannel {
        val raw = context.dataStore.data.first()[PreferenceKeys.reminderChannel]
        return ReminderChannel.fromKey(raw)
    }

    suspend fun setTelegramLinked(enabled: Boolean) {
        context.dataStore.edit { p ->
            p[PreferenceKeys.telegramLinked] = enabled
        }
    }

    suspend fun isEnabled(): Boolean {
        // A missing key reads as false, so this stays false until setTelegramLinked(true) has been
        // written.
        return context.dataStore.data.first()[PreferenceKeys.telegramLinked] ?: false
    }

    suspend fun isDeviceNotificationEnabled(): Boolean {
        return context.dataStore.data.first()[PreferenceKeys.telegramLinked] ?: false
    }

    suspend fun isSet(): Boolean {
        return context.dataStore.data.first()[PreferenceKeys.escalationStyleCarried] ?: false
    }

    suspend fun setActionCount(minutes: Int) {
        // The action object is applied inside one DataStore edit transaction, so its changes are
        // written together.
        context.dataStore.edit(SetDefaultSnoozeAction(minutes, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun setPromptStyle(style: String) {
        context.dataStore.edit(SetDefaultPromptStyleAction(style, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun setReminderChannel(channel: ReminderChannel) {
        context.dataStore.edit(SetReminderChannelAction(channel, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun setThemeMode(mode: ThemeMode) {
        // The enum constant's name is what gets stored, so renaming a ThemeMode constant changes
        // the stored text.
        context.dataStore.edit { p ->
            p[PreferenceKeys.themeMode] = mode.name
        }
    }

    suspend fun setOnboardingSeen(seen: Boolean) {
        context.dataStore.edit { p ->
            p[PreferenceKeys.onboardingCompleted] = seen
        }
    }
}
