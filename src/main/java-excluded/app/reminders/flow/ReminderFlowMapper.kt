package app.reminders.flow

import B1.Q
import B1.T_2
import B1.a0_2
import B1.b0_2
import B1.c_2

// Kinds 0 and 1 of app/reminders/flow/ReminderFlowMapper.emit, moved out unchanged: kind 0 is
// DataStore's own data-flow mapping (androidx.datastore.core.DataStoreImpl, internal State
// classes), kind 1 is WorkManager's filterIsInstance (ConstraintsState).
/*
            // Error states are rethrown so the collector fails with the stored cause; only the
            // data state emits its value.
            0 -> {
                val state = value as a0_2<*>
                if (state is T_2<*>) {
                    throw state.b
                }
                if (state !is c_2<*>) {
                    // These two states never reach a collector, so seeing one here is reported as
                    // a DataStore bug.
                    if (state is Q<*> || state is b0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                downstream.emit(state.b)
            }
            1 -> {
                // Values of any other type are dropped, so this mapper also filters.
                if (value is u2.b_2) {
                    downstream.emit(value)
                }
            }
*/
