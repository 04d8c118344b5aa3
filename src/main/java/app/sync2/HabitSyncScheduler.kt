package app.sync2

import android.content.Context
import com.tordator.app.feature.sync.HabitSyncWorker
import java.util.concurrent.TimeUnit
import p2.B_2
import p2.D_2
import p2.a_2
import p2.g_2
import q2.s_2
import z2.e_2

class HabitSyncScheduler(val context: Context) {

    /**
     * Delay is passed straight to the builder; requires network connectivity before running.
     */
    fun schedule(delay: Long) {
        val builder = D_2(HabitSyncWorker::class.java)
            .c(delay)
        builder.c.constraints =
            g_2(
                e_2(null),
                B_2.CONNECTED,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                emptySet()
            )
        // Exponential backoff starting at 10 seconds.
        builder.a = true
        // Backoff is exponential from a 10000 ms base, so retries wait roughly 10 s, 20 s, 40 s.
        builder.c.backoffPolicy = a_2.EXPONENTIAL
        builder.c.setBackoffDelayDuration(TimeUnit.MILLISECONDS.toMillis(10000L))
        // The "habit_sync" tag and unique name let a later schedule replace or find this request.
        builder.d.add("habit_sync")
        val workRequest = builder.a()
        s_2.O(context)
            .D("habit_sync", 2, workRequest)
    }
}
