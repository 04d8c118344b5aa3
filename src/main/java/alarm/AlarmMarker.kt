package alarm

/**
 * Marks an action as changed (mark) or removed (unmark) for the next habit sync; implemented by
 * app.alarm.AlarmMarker (DI provider 3), which RecurringActionRepository receives.
 */
interface AlarmMarker {
    suspend fun mark(id: String)

    suspend fun unmark(id: String)
}
