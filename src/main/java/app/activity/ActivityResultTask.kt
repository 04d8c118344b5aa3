/*
 * Runs one of three posted actions chosen by type: 0 records code and data through the pool of an
 * AnalyticsEventDao, 1 delivers a held result to the ResultRegistry callback for the request code,
 * and any other type turns a failed intent-sender launch into a canceled result dispatched to the
 * registry. Each cast assumes that target and data match the type.
 */
package app.activity

import android.content.Intent
import android.content.IntentSender
import androidx.lifecycle.ValueHolder
import registry.ResultRegistry
import java.io.Serializable

// One Runnable for several posted actions; [type] selects which one runs.
class ActivityResultTask(
    val target: Any?,
    val code: Int,
    val data: Any?,
    val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> ((target as AnalyticsEventDao).pool as StatementPool).record(code, data as Serializable?)
            1 -> {
                val registry = target as ResultRegistry
                val result = (data as ValueHolder).value as Serializable?
                val key = registry.requestCodeToKey[code]
                // A request code with no mapped key drops the result.
                if (key != null) {
                    val entry = registry.keyToCallback[key]
                    if (entry?.callback == null) {
                        // No callback registered yet: keep the result until one is.
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults[key] = result
                    } else {
                        val callback = entry.callback
                        // The callback runs only while the key is still marked as launched, and
                        // removing the key stops a second delivery.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result)
                        }
                    }
                }
            }
            else -> {
                val registry = target as ResultRegistry
                val requestCode = code

                val exception = data as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)

                // Report the failed launch as a canceled result.
                registry.dispatch(requestCode, 0, intent)
            }
        }
    }
}
