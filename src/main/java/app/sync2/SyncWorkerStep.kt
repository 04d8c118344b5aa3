/*
 * Loads a HabitSyncWorker's SyncState through its state holder's loadState.
 */
package app.sync2

import com.tordator.app.feature.sync.HabitSyncWorker

suspend fun SyncWorkerStep(worker: HabitSyncWorker): SyncState = worker.state.loadState()
