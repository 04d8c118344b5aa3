package suggest

import G3.g_2
import app.data.prefs.PreferencesDataStore
import app.data.prefs.SetTelegramLinkedAction
import escalation.AlarmMarker
import escalation.SetupMark
import repository.ActionRepository
import x4.i

/**
 * Runs once: marks every habit that has escalation enabled, then records the run.
 */
internal class EscalationChecker(
    private val habits: ActionRepository,
    private val marker: AlarmMarker,
    private val mark: SetupMark,
) {

    suspend fun checkEscalations() {
        // Once the store is set, later calls return immediately, making the marking a one-time
        // pass.
        if (mark.store.isSet()) return

        // Takes a single snapshot of all habits; later changes are not observed.
        val habits = this.habits.observeAll().i()
        for (habit in habits) {
            if (habit.escalationEnabled) {
                marker.mark(habit.id)
            }
        }

        // The run is recorded only after all habits are marked, so a failure midway lets the pass
        // run again.
        g_2.w(PreferencesDataStore.dataStore(mark.store.context), SetTelegramLinkedAction(2, null))
    }
}
