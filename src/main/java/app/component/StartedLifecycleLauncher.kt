/*
 * Runs HabitFreshnessLoop.run each time the activity reaches STARTED, cancelling it on stop and
 * restarting it when the activity starts again.
 */
package app.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tordator.app.MainActivity

internal class StartedLifecycleLauncher(private val mainActivity: MainActivity) {
    internal suspend fun launch() {
        this.mainActivity.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            HabitFreshnessLoop(mainActivity)::run,
        )
    }
}
