/*
 * Names the DataStore preference keys of the sync store. SyncManager writes syncedAt and account
 * directly, dirty and graves hold string sets, and the rest hold single strings.
 */
package app.sync2

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** Keys of the tordator_sync store. */
internal object SyncKeys {
    val cursor = stringPreferencesKey("cursor")
    val dirty = stringSetPreferencesKey("dirty")
    val graves = stringSetPreferencesKey("graves")
    val syncedAt = stringPreferencesKey("synced_at")
    val account = stringPreferencesKey("account")
    val channelNotice = stringPreferencesKey("channel_notice")
}
