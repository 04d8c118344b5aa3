/*
 * Marks each habit that has escalation enabled, taken from the first emission of observeAll, and
 * then writes a preference. The guard at the top makes later calls return at once.
 */
package suggest

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import alarm.AlarmMarker
import app.alarm.AlarmSettingsPolicy
import app.data.prefs.SetEscalationStyleCarriedAction
import app.data.prefs.dataStore
import com.tordator.app.core.domain.repository.ActionRepository
import kotlinx.coroutines.flow.first

/**
 * Runs once: marks every habit that has escalation enabled, then records the run.
 */
class EscalationChecker(
    private val habits: ActionRepository,
    private val marker: AlarmMarker,
    private val mark: AlarmSettingsPolicy,
) {

    suspend fun checkEscalations() {
        // If this is already set, no habit is marked.
        if (mark.store.isSet()) return

        val habits = this.habits.observeAll().first()
        for (habit in habits) {
            if (habit.escalationEnabled) {
                marker.mark(habit.id)
            }
        }

        // This write follows the loop, so if marking throws it is skipped and the next call runs
        // again.
        mark.store.context.dataStore.edit(SetEscalationStyleCarriedAction(2, null) as suspend (MutablePreferences) -> Unit)
    }
}
