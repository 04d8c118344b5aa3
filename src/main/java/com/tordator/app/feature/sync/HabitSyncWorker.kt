/*
 * WorkManager worker that runs HabitSyncJob, checks the link with GateCheck, then runs
 * SyncWorkerStep and turns each outcome into a work result.
 */
package com.tordator.app.feature.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.prefs.SyncSettings
import app.device.SyncGate
import app.sync2.GateCheck
import app.sync2.HabitSyncJob
import app.sync2.SyncStateStore
import app.sync2.SyncWorkerStep
import javax.inject.Provider
import sync.SyncLinkStatus

/**
 * The "habit_sync" work: with a linked device, syncs habits; retries when the sync failed or when
 * marks were made while it ran.
 */
class HabitSyncWorker(
    context: Context,
    params: WorkerParameters,
    val settings: SyncSettings,
    val gate: Provider<SyncGate>,
    val state: SyncStateStore,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // A false result from HabitSyncJob ends the work as success, so no retry is scheduled.
        if (!HabitSyncJob(this)()) return Result.success()
        return when (GateCheck(this)()) {
            SyncLinkStatus.FAILED -> Result.retry()
            SyncLinkStatus.UNLINKED -> Result.success()
            SyncLinkStatus.SYNCED -> {
                val left = SyncWorkerStep(this)
                // Even one entry left in dirty or graves returns retry, so WorkManager runs the
                // work again after its backoff.
                if (left.dirty.isEmpty() && left.graves.isEmpty()) Result.success() else Result.retry()
            }
        }
    }
}
