package app.sync2

import android.content.Context
import com.tordator.app.feature.sync.HabitSyncWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class HabitSyncScheduler(val context: Context) {

    /**
     * Delay (ms) is passed straight to the builder; requires network connectivity before running.
     */
    fun schedule(delay: Long) {
        val builder = OneTimeWorkRequest.Builder(HabitSyncWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
        builder.setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        // Backoff is exponential from a 10000 ms base, so retries wait roughly 10 s, 20 s, 40 s.
        builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
        // The "habit_sync" tag and unique name let a later schedule find this request; while one is
        // waiting, a later schedule is dropped (KEEP).
        builder.addTag("habit_sync")
        val workRequest = builder.build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("habit_sync", ExistingWorkPolicy.KEEP, workRequest)
    }
}
