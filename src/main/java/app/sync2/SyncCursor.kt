package app.sync2

import java.util.concurrent.atomic.AtomicLong

/** Holds the sync scheduler and a marker that starts unset at Long.MIN_VALUE. */
class SyncCursor(val queue: HabitSyncScheduler) {
    /**
     * Long.MIN_VALUE means no marker recorded yet; updates are atomic across threads.
     */
    val lastMarker = AtomicLong(Long.MIN_VALUE)
}
