/*
 * Keeps a random UUID under install_id in the private update_prefs file: the first getOrCreate
 * writes it, and later calls return it.
 */
package app.update

import android.content.Context

import java.util.UUID

/** The install id sent with update checks, made once and kept. */
class InstallIdStore(val context: Context) {
    private val prefs by lazy { context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE) }

    fun getOrCreate(): String {
        prefs.getString("install_id", null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString("install_id", id).apply()
        return id
    }
}
