/*
 * Gives every Context one shared Preferences DataStore, stored in a single named preferences file.
 */
package app.data.prefs

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore("tordator_prefs")
