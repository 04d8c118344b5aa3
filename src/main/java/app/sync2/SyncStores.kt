/*
 * Exposes the preferences DataStore named tordator_sync as a Context extension.
 */
package app.sync2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.syncStore by
  preferencesDataStore(
      name = "tordator_sync",
  )
