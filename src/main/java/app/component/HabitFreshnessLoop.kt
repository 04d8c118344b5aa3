package app.component

import com.tordator.app.MainActivity
import app.concurrent.TaskGroup
import app.sync2.SyncCheck
import app.sync2.SyncRunner
import app.sync2.StateRefresh
import app.sync2.ChannelNoticeWriter
import app.sync2.SyncBackfill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class HabitFreshnessLoop(private val application: MainActivity) {
    // Runs the freshness checks, then waits 30 seconds, for as long as the scope is active.
    internal suspend fun run(coroutineScope: CoroutineScope) {
        // The loop rechecks scope activity before each pass, so cancellation during the delay ends
        // it without another run.
        while (coroutineScope.isActive) {
            val watcher = application.habitFreshnessWatcher
            // All five tasks share one watcher read fresh each pass; every task gets null as its
            // second argument.
            TaskGroup.runAll(
                SyncCheck(watcher, null),
                SyncRunner(watcher, null),
                StateRefresh(watcher, null),
                ChannelNoticeWriter(watcher, null),
                SyncBackfill(watcher, null),
            )
            delay(30_000L)
        }
    }
}
