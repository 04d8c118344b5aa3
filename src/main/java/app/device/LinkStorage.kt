/*
 * Opens the app-private shared preferences file for the link once, when the instance is created.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences

/** The preferences file the link is kept in. */
class LinkStorage(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("tordator_link", Context.MODE_PRIVATE)
}
