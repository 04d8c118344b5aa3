package app.update

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences-backed record of the version code the user declined. */
class UpdatePrefs(val context: Context) {
    /**
     * Opened lazily so no preferences file is read until a decline check needs it.
     */
    val declinedPrefs: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE) }
}
