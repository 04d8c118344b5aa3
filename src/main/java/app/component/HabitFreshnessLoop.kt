package app.component

import com.tordator.app.MainActivity
import app.concurrent.TaskGroup
import app.sync2.channelNoticeWriter
import app.sync2.stateRefresh
import app.sync2.syncBackfill
import app.sync2.syncCheck
import app.sync2.syncRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class HabitFreshnessLoop(private val application: MainActivity) {
    // Runs the freshness checks, then waits 30 seconds, for as long as the scope is active.
    internal suspend fun run(coroutineScope: CoroutineScope) {
        // The loop rechecks scope activity before each pass, so cancellation during the delay ends
        // it without another run.
        while (coroutineScope.isActive) {
            val watcher = application.syncDependencies
            // All five tasks share one watcher read fresh each pass.
            TaskGroup.runAll(
                watcher.syncCheck(),
                watcher.syncRunner(),
                watcher.stateRefresh(),
                { watcher.channelNoticeWriter()(watcher.settings.getReminderChannel().key) },
                watcher.syncBackfill(),
            )
            delay(30_000L)
        }
    }
}
