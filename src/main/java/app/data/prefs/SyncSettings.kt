package app.data.prefs

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

import com.tordator.app.core.domain.model.ReminderChannel

import app.data.flow.PreferenceFlow

import kotlinx.coroutines.flow.first

class SyncSettings(
    val context: Context,
) {
    val firstRun = PreferenceFlow(context.dataStore.data, 5)
    val lastCheckAtEpochMs = PreferenceFlow(context.dataStore.data, 6)

    val suppressedUntilEpochMs = PreferenceFlow(context.dataStore.data, 7)

    val snoozeActive = PreferenceFlow(context.dataStore.data, 8)
    val lastSeenAtEpochMs = PreferenceFlow(context.dataStore.data, 9)

    /**
     * Snapshot read of whether a given item is currently suppressed by adaptive mode.
     */
    suspend fun isSuppressed(key: String): Boolean {
        // Each item has its own key; for example, key "x" is stored as "adaptive_suppressed_x".
        val prefKey = longPreferencesKey("adaptive_suppressed_$key")
        // A missing value reads as 0, which is already past, so unset items are never suppressed.
        val until = context.dataStore.data.first()[prefKey] ?: 0L
        // The end time is exclusive. At exactly until, the item counts as not suppressed.
        return System.currentTimeMillis() < until
    }

    suspend fun getLastValue(): Any? {
        return context.dataStore.data.first()[PortalPrefs.lastPinnedAlertMsg]
    }

    suspend fun getChannel(): ReminderChannel {
        // Each read takes a single snapshot through first(). The raw value may be null when unset.
        val raw = context.dataStore.data.first()[PortalPrefs.channel]
        return ReminderChannel.fromKey(raw)
    }

    suspend fun setAdaptive(enabled: Boolean) {
        context.dataStore.edit { p ->
            p[PortalPrefs.adaptiveEnabled] = enabled
        }
    }

    suspend fun isEnabled(): Boolean {
        // Returns false when the flag was never written.
        return context.dataStore.data.first()[PortalPrefs.adaptiveEnabled] ?: false
    }

    suspend fun isMuted(): Boolean {
        return context.dataStore.data.first()[PortalPrefs.lastPinnedAlertMsg] ?: false
    }
}
