/*
 * Wraps the callback-based MeasurementManager calls as suspend functions. Each call suspends with
 * suspendCancellableCoroutine and gives the manager a ContinuationReceiver built on that
 * continuation. It also passes an executor that runs each callback directly on the thread that
 * hands it over. The deletion and web methods go through MeasurementCompat checks instead.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import compat.MeasurementCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import receiver.ContinuationReceiver

class MeasurementClient(context: Context) {

    /**
     * Looked up once, when the client is constructed, and shared by all calls.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    // Never reaches the manager: throws right after the compat call.
    suspend fun unsupportedDeletion(deletion: DeletionParams) {
        suspendCancellableCoroutine<Any> {
            MeasurementCompat.checkDeletion()
            throw NullPointerException()
        }
    }

    /**
     * The status integer is whatever value the receiver resumes the continuation with.
     */
    suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        manager.getMeasurementApiStatus(
            { it.run() },
            ContinuationReceiver(continuation)
        )
    }

    suspend fun registerSource(sourceUri: Uri, inputEvent: InputEvent?) {
        // The resumed value is typed Any and discarded, so the function simply returns once the
        // receiver resumes the continuation.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(sourceUri, inputEvent, { it.run() }, ContinuationReceiver(continuation))
        }
    }

    suspend fun registerTrigger(triggerUri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(triggerUri, { it.run() }, ContinuationReceiver(continuation))
        }
    }

    // Never reaches the manager: throws right after the compat call.
    suspend fun unsupportedWebTrigger(request: WebTriggerParams) {
        suspendCancellableCoroutine<Any> {
            MeasurementCompat.checkWebTrigger()
            throw NullPointerException()
        }
    }

    // Never reaches the manager: throws right after the compat call.
    suspend fun unsupportedWebSource(request: WebSourceParams) {
        suspendCancellableCoroutine<Any> {
            MeasurementCompat.checkWebSource()
            throw NullPointerException()
        }
    }
}
