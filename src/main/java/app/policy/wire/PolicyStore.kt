package app.policy.wire

import android.content.Context

/**
 * Штучка для сохранения тела политики уведомлений, полученного с сервера
 */
class PolicyStore(val context: Context) {

    /**
     * Lazy, so the preferences file is opened on first use, not at construction.
     */
    val preferences by lazy {
        context.getSharedPreferences("prompt_policy", Context.MODE_PRIVATE)
    }

    /**
     * apply writes asynchronously; each call replaces the previous body.
     */
    fun set(body: String) {
        preferences.edit().putString("body", body).apply()
    }
}
