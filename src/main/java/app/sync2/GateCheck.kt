/*
 * Invoking it suspends while reading link status through the worker's gate linker.
 */
package app.sync2

import com.tordator.app.feature.sync.HabitSyncWorker

internal class GateCheck(private val worker: HabitSyncWorker) {
    suspend operator fun invoke() = worker.gate.get().linker.get().getLinkStatus()
}
