package app.sync2

import androidx.datastore.preferences.core.MutablePreferences

/** Stores the state after a sync attempt while keeping markers added since the attempt started. */
class SyncStateMerger(
    private val before: SyncState,
    private val after: SyncState,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val current = SyncState(
            cursor = prefs[SyncKeys.cursor],
            dirty = prefs[SyncKeys.dirty].orEmpty(),
            graves = prefs[SyncKeys.graves].orEmpty(),
        )
        // Markers present before the attempt but gone after it were cleared by that sync; anything
        // else in the stored set survives.
        val clearedDirty = before.dirty subtract after.dirty
        val clearedGraves = before.graves subtract after.graves
        // A marker created while the attempted state was uploading is newer than the attempt's removals.
        val nextDirty = (current.dirty subtract clearedDirty)
        val nextGraves = (current.graves subtract clearedGraves)

        // The cursor is taken from the attempt outright; a null cursor removes the key rather than
        // keeping the stored one.
        if (after.cursor == null) prefs.remove(SyncKeys.cursor) else prefs[SyncKeys.cursor] = after.cursor
        prefs[SyncKeys.dirty] = nextDirty
        prefs[SyncKeys.graves] = nextGraves
    }
}
